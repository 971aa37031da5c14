/*
 * Stores the label, the resume state and the collector, channel, charset and input that decode
 * keeps across a suspension. invokeSuspend records the state and re-enters StreamHandler.decode
 * with nulls for its ordinary arguments and itself as the continuation.
 */
package app.transfer;

import io.ktor.utils.io.c0_2;

import java.nio.charset.Charset;

import ra.c_2;

public final class DecodeContinuation extends c_2 {
  public Object state;

  public Object result;

  public int label;

  public DecodeCollector collector;

  public c0_2 channel;

  public Charset charset;

  public Object input;

  public final StreamHandler outer;

  public DecodeContinuation(StreamHandler outer, c_2 completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object state) {
    this.state = state;
    // Sets the sign bit so the resumed call reuses this continuation
    this.label |= 0X80000000;
    return StreamHandler.decode(outer, null, null, null, null, this);
  }
}
