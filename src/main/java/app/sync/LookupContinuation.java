/*
 * State for fetchCatalog between suspensions: the repository, slots for a saved repository and a
 * key, the step in label and the resumed value.
 */
package app.sync;

import ra.c_2;

// Continuation state for XtreamMovieRepository.fetchCatalog
public final class LookupContinuation extends c_2 {

    public XtreamMovieRepository savedRepository;
    public String key;
    public final XtreamMovieRepository repository;
    public Object result;
    public int label;

    public LookupContinuation(XtreamMovieRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry into fetchCatalog as a resume.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.fetchCatalog(null, this);
    }
}
