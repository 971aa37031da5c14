/*
 * Resume state for SmartSeriesRepository.enrichSeries, saving a previous value and the series
 * across suspensions. On resume label's top bit is set and enrichSeries is re-entered with this
 * object.
 */
package app.sync;

import app.model.Series;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {

    public final SmartSeriesRepository repo;

    public WriteContinuation(SmartSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repo.enrichSeries(null, this);
    }

    public int label; public Object previous; public Series series;
}
