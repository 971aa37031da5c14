/*
 * Carries resolve across suspensions, with Movie and data slots alongside the step in label and
 * the resumed value.
 */
package app.sync;

import app.model.Movie;
import ra.c_2;

// Continuation state for XtreamMovieRepository.resolve
public final class ResolveContinuation extends c_2 {

    public Movie movie;
    public Object data;
    public final XtreamMovieRepository repository;
    public Object result;
    public int label;

    public ResolveContinuation(XtreamMovieRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged sign bit tells the re-entered resolve that this is a resume, not a first
        // call.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.resolve(null, this);
    }
}
