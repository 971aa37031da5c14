/*
 * Keeps the resume result and state bits for MovieRepository.syncItems and calls it again on
 * resumption.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeCategoryContinuation extends ContinuationImpl {
    public final MovieRepository outer;
    public Object result;
    public int stateBits;

    public ResumeCategoryContinuation(MovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // The sign bit is set on stateBits before syncItems is re-entered with two nulls and this
        // object.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.syncItems(null, null, this);
    }
}
