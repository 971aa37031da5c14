/*
 * Resume state for the static XtreamSeriesRepository.searchSeriesCached. It holds four
 * intermediate results and an error collector between suspensions. invokeSuspend flags label's top
 * bit and re-enters the search with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {

    public final XtreamSeriesRepository repo;

    public MergeContinuation(XtreamSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return XtreamSeriesRepository.searchSeriesCached(this.repo, null, this);
    }

    public int label; public Object firstResult; public Object secondResult; public Object thirdResult; public Object fourthResult; public ee.d_2 errorCollector;
}
