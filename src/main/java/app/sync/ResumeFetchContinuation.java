/*
 * Re-enters MovieRepository.addItem with a null first argument and this object once resumed, after
 * storing the result and setting the sign bit of stateBits.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeFetchContinuation extends ContinuationImpl {
    public final MovieRepository outer;
    public Object result;
    public int stateBits;

    public ResumeFetchContinuation(MovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.addItem(null, this);
    }
}
