/*
 * Declares id-based collections backed by StateFlows: seen and watched ids, continue-watching and
 * recent lists, favorites, watchlist and history. There are single-id setters taking a boolean,
 * bulk add or mark calls taking id lists, clear calls, and snapshot getters returning Sets.
 * Streams of ids without duplicates are typed as Set; ordered ones are typed as List.
 */
package app.sync;

import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.StateFlow;

public interface CatalogWatchlistStore {
    StateFlow<Set<String>> observeSeen();

    StateFlow<List<String>> observeContinueWatching();

    StateFlow<Set<String>> observeFavorites();

    StateFlow<List<String>> observeRecent();

    StateFlow<Set<String>> observeWatchlist();

    StateFlow<List<String>> observeHistory();

    /**
     * The bulk calls take a list of ids, while setWatched below changes a single id according to
     * its boolean argument.
     */
    void markAllUnwatched(List<String> categoryIds);

    void markAllWatched(List<String> categoryIds);

    void setWatched(String categoryId, boolean watched);

    /**
     * getWatchedIds, getWatchlistIds and getFavoriteIds return Sets, matching the Set-typed
     * streams.
     */
    Set<String> getWatchedIds();

    void addToHistory(List<String> categoryIds);

    void clearHistory();

    void removeFromHistory(List<String> categoryIds);

    void addToWatchlist(List<String> categoryIds);

    void clearWatchlist();

    void setInWatchlist(String categoryId, boolean inWatchlist);

    Set<String> getWatchlistIds();

    void setFavorite(String categoryId, boolean favorite);

    Set<String> getFavoriteIds();

    void addToFavorites(List<String> categoryIds);

    void clearFavorites();
}
