/*
 * Holds the resumed value plus entity, key and source slots for XtreamMovieRepository.loadStreams,
 * and calls that method again on resumption.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeDeleteContinuation extends ContinuationImpl {
    public final XtreamMovieRepository outer;
    public Object result;
    public Object entity;
    public Object key;
    public Object source;
    public int stateBits;

    public ResumeDeleteContinuation(XtreamMovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        // The first argument is null, and this continuation is passed second.
        return this.outer.loadStreams(null, this);
    }
}
