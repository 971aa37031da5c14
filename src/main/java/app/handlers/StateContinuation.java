package app.handlers;

import ra.c_2;

import w8.s0_2;

/**
 * Saved state of a suspended SessionHandlerC.handle call.
 */
public final class StateContinuation extends c_2 {
  public s0_2 session;

  public Object result;

  public int label;

  public final SessionHandlerC outer;

  public StateContinuation(SessionHandlerC outer, c_2 completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit so the resumed call reuses this continuation
    this.label |= 0X80000000;
    // Arguments are null on resume, so any values the handler needs must already be stored here.
    return outer.handle(null, null, this);
  }
}
