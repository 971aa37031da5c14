/*
 * Holds an iterator, the current ResultItem, a Function2 and a source repository across
 * suspensions of XtreamSeriesRepository.findAlternativeTitleMatch, and calls that method again on
 * resumption.
 */
package app.sync;

import ab.Function2;
import app.remote.dto.ResultItem;
import ra.ContinuationImpl;

import java.util.Iterator;

public final class ResumeImportContinuation extends ContinuationImpl {
    public final XtreamSeriesRepository outer;
    public Iterator iterator;
    public ResultItem group;
    public Function2 provider;
    public XtreamSeriesRepository source;
    public Object result;
    public String name;
    public int stateBits;

    public ResumeImportContinuation(XtreamSeriesRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        this.stateBits |= Integer.MIN_VALUE;
        // Re-entry passes null for each object argument, 0 for the int argument, and this
        // continuation last.
        return this.outer.findAlternativeTitleMatch(null, null, 0, null, this);
    }
}
