/*
 * Resume state for XtreamSeriesRepository.matchSeriesTitle, holding the series across a
 * suspension. On resume label's top bit is set and matchSeriesTitle is called again with this
 * object.
 */
package app.sync;

import app.model.Series;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveContinuation extends ContinuationImpl {

    public final XtreamSeriesRepository repo;

    public RemoveContinuation(XtreamSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repo.matchSeriesTitle(null, this);
    }

    public int label; public Series series;
}
