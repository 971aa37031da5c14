package app.transfer;

import pa.c_2;

/**
 * Saved state of a suspended StreamCollector.emit call. Emit is re-entered with a null item, so
 * anything it needs must be kept here.
 */
public final class EmitContinuation extends ra.c_2 {
  public Object result;

  public int label;

  public Object value;

  public final StreamCollector outer;

  public EmitContinuation(StreamCollector outer, c_2 completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit so the resumed call reuses this continuation
    this.label |= 0X80000000;
    return outer.emit(null, this);
  }
}
