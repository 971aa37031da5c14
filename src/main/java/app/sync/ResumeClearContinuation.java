/*
 * Stores the resume result for XtreamSeriesRepository.fetchSeriesInfo and calls that method again
 * with null and itself when resumed.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeClearContinuation extends ContinuationImpl {
    public final XtreamSeriesRepository outer;
    public Object result;
    public String name;
    public int stateBits;

    public ResumeClearContinuation(XtreamSeriesRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // The OR adds only the sign bit; the other bits of stateBits keep their values.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.fetchSeriesInfo(null, this);
    }
}
