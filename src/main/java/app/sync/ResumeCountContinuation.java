/*
 * Resumes MovieRepository.loadMeta: the resumed value goes into result, stateBits gains its sign
 * bit, and loadMeta runs again with this continuation.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeCountContinuation extends ContinuationImpl {
    public final MovieRepository outer;
    public Object result;
    public int stateBits;

    public ResumeCountContinuation(MovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.loadMeta(null, this);
    }
}
