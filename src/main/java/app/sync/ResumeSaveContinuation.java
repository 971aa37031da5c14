/*
 * Keeps a collection and two value slots between suspensions of
 * XtreamSeriesRepository.getSeriesCast, which it calls again with null and itself when resumed.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeSaveContinuation extends ContinuationImpl {
    public final XtreamSeriesRepository outer;
    public Object collection;
    public Object firstValue;
    public Object secondValue;
    public Object result;
    public int stateBits;

    public ResumeSaveContinuation(XtreamSeriesRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        // result is written before the sign bit is set on stateBits.
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.getSeriesCast(null, this);
    }
}
