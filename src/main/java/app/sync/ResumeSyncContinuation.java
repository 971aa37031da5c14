/*
 * Carries a collection, an items list, name and key slots and a source repository across
 * suspensions of XtreamMovieRepository.searchFaMovie. On resumption it stores the value, sets the
 * sign bit of stateBits, and calls searchFaMovie again with two nulls and this continuation.
 */
package app.sync;

import ra.ContinuationImpl;

import java.util.Collection;
import java.util.List;

public final class ResumeSyncContinuation extends ContinuationImpl {
    public final XtreamMovieRepository outer;
    public Collection collection;
    public String name;
    public String currentKey;
    public Object tempA;
    public Object tempB;
    public Object result;
    public List items;
    public XtreamMovieRepository source;
    public String key;
    public int stateBits;

    public ResumeSyncContinuation(XtreamMovieRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.searchFaMovie(null, null, this);
    }
}
