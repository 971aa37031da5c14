package app.transfer;

import ra.c_2;

/**
 * Saved state of a suspended StreamHandler.stream call. It resumes by calling stream again with
 * null arguments.
 */
public final class HandlerContinuation extends c_2 {
  public Object result;

  public int label;

  public final StreamHandler outer;

  public HandlerContinuation(StreamHandler outer, c_2 completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit so the resumed call reuses this continuation
    this.label |= 0X80000000;
    return outer.stream(null, null, null, this);
  }
}
