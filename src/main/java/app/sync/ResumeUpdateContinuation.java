/*
 * Holds a ProviderConfig, a Series and the resume result for
 * XtreamSeriesRepository.getSeriesSeasons, and calls that method again on resumption.
 */
package app.sync;

import app.model.ProviderConfig;
import app.model.Series;
import ra.ContinuationImpl;

public final class ResumeUpdateContinuation extends ContinuationImpl {
    public final XtreamSeriesRepository outer;
    public Object result;
    public ProviderConfig channel;
    public Series entity;
    public int stateBits;

    public ResumeUpdateContinuation(XtreamSeriesRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument and this continuation second, after the sign
        // bit of stateBits is set.
        return this.outer.getSeriesSeasons(null, this);
    }
}
