/*
 * Holds one shared INSTANCE and a static set built once at class load by passing ten
 * SessionHandler singletons, as an array, to q.l1.
 */
package app.handlers;

import java.util.Set;

import ma.q;

public final class HandlerRegistry {
  public static final HandlerRegistry INSTANCE = new HandlerRegistry();

  public static final Set handlers = q.l1(new SessionHandler[] {
      SessionHandlerA.INSTANCE,
      SessionHandlerC.INSTANCE,
      SessionHandlerD.INSTANCE,
      SessionHandlerE.INSTANCE,
      SessionHandlerF.INSTANCE,
      SessionHandlerH.INSTANCE,
      SessionHandlerG.INSTANCE,
      SessionHandlerI.INSTANCE,
      SessionHandlerK.INSTANCE,
      SessionHandlerJ.INSTANCE
  });
}
