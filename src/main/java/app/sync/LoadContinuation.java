/*
 * Resume state for AggregatingMovieRepository.syncItems, keeping the movie across a suspension. On
 * resume label's top bit is set and syncItems is called again with this object.
 */
package app.sync;

import app.model.Movie;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final AggregatingMovieRepository repo;

    public LoadContinuation(AggregatingMovieRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repo.syncItems(null, null, this);
    }

    public int label; public Movie movie;
}
