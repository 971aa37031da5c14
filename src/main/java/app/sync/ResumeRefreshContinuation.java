/*
 * Re-enters WatchedSyncRepository.syncAll with itself once resumed, keeping the resumed value in
 * result.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeRefreshContinuation extends ContinuationImpl {
    public final WatchedSyncRepository outer;
    public WatchedSyncRepository provider;
    public Object result;
    public int stateBits;

    public ResumeRefreshContinuation(WatchedSyncRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // The OR sets only the sign bit and leaves the rest of stateBits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.syncAll(this);
    }
}
