/*
 * Resume state for the static XtreamSeriesRepository.searchSeriesTitles. It holds the repository,
 * query, language, the matches and titles collections, and an iterator with its current title, so
 * a title loop can continue after suspension. Resuming stores the result, sets label's sign bit
 * and calls the method with null arguments and this continuation.
 */
package app.sync;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogPageContinuation extends ContinuationImpl {
    public int label;
    public XtreamSeriesRepository repository;
    public String query;
    public String language;
    public Collection matches;
    public Collection titles;
    public Iterator titleIterator;
    public String currentTitle;
    public Object result;

    /**
     * There is no owner field; the repository is held in the mutable repository field instead.
     */
    public CatalogPageContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return XtreamSeriesRepository.searchSeriesTitles((String)null, (String)null, (String)null, (List)null, this);
    }
}
