/*
 * Resume state for SmartSeriesRepository.findMatchingGroup, keeping the series across a
 * suspension. On resume label's top bit is set and findMatchingGroup is re-entered with this
 * object.
 */
package app.sync;

import app.model.Series;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {

    public final SmartSeriesRepository repo;

    public HandlerContinuation(SmartSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repo.findMatchingGroup(null, this);
    }

    public int label; public Series series;
}
