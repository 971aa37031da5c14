/*
 * Resume state for SmartSeriesRepository.enrichSeriesTitle. It keeps the last resume value, the
 * step label, and the series and repository saved across a suspension.
 */
package app.sync;

import app.model.Series;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppStateViewModel extends ContinuationImpl {

    public final SmartSeriesRepository repo;

    public AppStateViewModel(SmartSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set before enrichSeriesTitle is re-entered with this object, so
        // the call resumes from its saved step.
        this.label |= 0x80000000;
        return this.repo.enrichSeriesTitle(null, this);
    }

    public int label; public Series series; public XtreamSeriesRepository xtreamRepository;
}
