/*
 * Resume state for AggregatingMovieRepository.loadSubtitles, saving the movie between suspensions.
 * Integer.MIN_VALUE is the same top bit that the other resume objects set with 0x80000000.
 */
package app.sync;

import app.model.Movie;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Movie movie;
    public Object result;
    public int label;
    public final AggregatingMovieRepository repository;

    public FetchContinuation(AggregatingMovieRepository aggregatingMovieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = aggregatingMovieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadSubtitles(null, this);
    }
}
