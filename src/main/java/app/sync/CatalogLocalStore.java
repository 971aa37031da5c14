/*
 * Declares per-movie progress storage keyed by movie id. It is observable as a StateFlow map and
 * offers progress updates, watched flags, single removal and a full clear.
 */
package app.sync;

import app.model.MovieProgress;
import java.util.Map;
import kotlinx.coroutines.flow.StateFlow;

public interface CatalogLocalStore {
    StateFlow<Map<String, MovieProgress>> observeItems();

    MovieProgress get(String movieId);

    /**
     * The movie id comes last, after the two millisecond values.
     */
    void updateProgress(long progressMs, long durationMs, String movieId);

    void markAsWatched(String movieId);

    void markAsUnwatched(String movieId);

    void remove(String movieId);

    void clear();
}
