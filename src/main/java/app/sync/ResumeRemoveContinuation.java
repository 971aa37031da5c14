/*
 * Holds a Series and the resume state for XtreamSeriesRepository.getSeriesVideos, and calls that
 * method again on resumption.
 */
package app.sync;

import app.model.Series;
import ra.ContinuationImpl;

public final class ResumeRemoveContinuation extends ContinuationImpl {
    public final XtreamSeriesRepository outer;
    public Object result;
    public Series entity;
    public Object result2;
    public int stateBits;

    public ResumeRemoveContinuation(XtreamSeriesRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        // The resumed value goes into result2, not result, and getSeriesVideos is then called with
        // null and this continuation.
        this.result2 = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.getSeriesVideos(null, this);
    }
}
