/*
 * Carries clearItems across suspensions: the repository it runs on, slots for a saved repository
 * and a key, the step in label and the resumed value.
 */
package app.sync;

import ra.c_2;

// Continuation state for XtreamMovieRepository.clearItems
public final class ClearContinuation2 extends c_2 {

    public XtreamMovieRepository savedRepository;
    public String key;
    public final XtreamMovieRepository repository;
    public Object result;
    public int label;

    public ClearContinuation2(XtreamMovieRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit flagged, clearItems is re-entered statically with this object and null
        // for its other two arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return XtreamMovieRepository.clearItems(this.repository, null, null, this);
    }
}
