/*
 * Carries delete across suspensions, with Movie and data slots alongside the step in label and the
 * resumed value.
 */
package app.sync;

import app.model.Movie;
import ra.c_2;

// Continuation state for XtreamMovieRepository.delete
public final class DeleteContinuation extends c_2 {

    public Movie movie;
    public Object data;
    public final XtreamMovieRepository repository;
    public Object result;
    public int label;

    public DeleteContinuation(XtreamMovieRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged sign bit marks the re-entry into delete as a resume rather than a new call.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.delete(null, this);
    }
}
