/*
 * Handler contract: accepts tests a session; handle processes it with a continuation.
 */
package app.handlers;

import w8.d0;
import w8.s0_2;

import pa.c_2;

public interface SessionHandler {
  HandlerRegistry registry = HandlerRegistry.INSTANCE;
  boolean accepts(s0_2 session);

  Object handle(d0 ctx, s0_2 session, c_2 continuation);
}
