/*
 * Keeps a Movie, a repository and a handler slot between suspensions of
 * MovieRepository.loadMovieDetails, and calls that method again when resumed.
 */
package app.sync;

import app.model.Movie;
import ra.ContinuationImpl;

public final class ResumeLoadContinuation extends ContinuationImpl {
    public Object result;
    public final MovieRepository outer;
    public ee.d_2 progressHandler;
    public MovieRepository MovieRepository;
    public Movie movie;
    public int stateBits;

    public ResumeLoadContinuation(MovieRepository outerRepository, ContinuationImpl completion) {
        super(completion);
        this.outer = outerRepository;
    }

    @Override
    public Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // The result is stored before the sign bit is set, then loadMovieDetails is called with
        // null and this continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.loadMovieDetails(null, this);
    }
}
