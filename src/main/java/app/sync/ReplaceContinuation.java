/*
 * State for replaceItems between suspensions: the repository it runs on, slots for the item list,
 * a saved repository, a key and errorCollector, plus the step and resumed value.
 */
package app.sync;

import ee.d_2;
import java.util.List;
import ra.c_2;

// Continuation state for XtreamMovieRepository.replaceItems
public final class ReplaceContinuation extends c_2 {

    public List items;
    public XtreamMovieRepository savedRepository;
    public String key;
    public d_2 errorCollector;
    public final XtreamMovieRepository repository;
    public Object result;
    public int label;

    public ReplaceContinuation(XtreamMovieRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit flagged, the static replaceItems is re-entered with this object and
        // null for both middle arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return XtreamMovieRepository.replaceItems(this.repository, null, null, this);
    }
}
