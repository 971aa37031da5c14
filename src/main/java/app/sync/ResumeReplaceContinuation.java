/*
 * Stores a collection, a key, a name, a source repository and scratch slots across suspensions of
 * XtreamMovieRepository.resolveTmdbMatch, and calls that method again when resumed.
 */
package app.sync;

import ra.ContinuationImpl;

public final class ResumeReplaceContinuation extends ContinuationImpl {
    public final XtreamMovieRepository outer;
    public ee.d_2 collection;
    public Object tempA;
    public Object tempB;
    public Object result;
    public Object key;
    public XtreamMovieRepository source;
    public String name;
    public int stateBits;

    public ResumeReplaceContinuation(XtreamMovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // After the sign bit is set, resolveTmdbMatch is called with two nulls and this
        // continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.resolveTmdbMatch(null, null, this);
    }
}
