/*
 * Resume state for the static XtreamSeriesRepository.mergeSeriesResults. Between suspensions it
 * keeps the iterator, the collection being filled, the current series, the item list and the
 * repository.
 */
package app.sync;

import app.model.Series;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {

    public final XtreamSeriesRepository repo;

    public BatchContinuation(XtreamSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags label's top bit, then calls mergeSeriesResults again with this object so it
        // continues mid-loop.
        this.label |= 0x80000000;
        return XtreamSeriesRepository.mergeSeriesResults(this.repo, null, null, null, this);
    }

    public int label; public Iterator iterator; public Collection collection; public Series series; public List items; public XtreamSeriesRepository xtreamRepository;
}
