/*
 * Resume state for XtreamSeriesRepository.enrichWithTmdb, keeping the series, an id and the
 * repository between suspensions. invokeSuspend flags label's top bit and re-enters enrichWithTmdb
 * with this object.
 */
package app.sync;

import app.model.Series;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {

    public final XtreamSeriesRepository repo;

    public ResetContinuation(XtreamSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repo.enrichWithTmdb(null, this);
    }

    public int label; public Series series; public XtreamSeriesRepository xtreamRepository; public String id;
}
