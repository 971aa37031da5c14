/*
 * Keeps a Movie, a value slot and the resume result for XtreamMovieRepository.removeItem, which it
 * calls again when resumed.
 */
package app.sync;

import app.model.Movie;
import ra.ContinuationImpl;

public final class ResumeGetContinuation extends ContinuationImpl {
    public final XtreamMovieRepository outer;
    public Object value;
    public Movie entity;
    public Object result;
    public int stateBits;

    public ResumeGetContinuation(XtreamMovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // The sign bit is set before removeItem is called again with null and this object.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.removeItem(null, this);
    }
}
