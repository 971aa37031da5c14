package app.sync;

import java.util.List;
import java.util.Set;

public interface CatalogWatchlistStore {
   void addToHistory(List items);

   void addToWatchlist(List items);

   void clearFavorites();

   void clearHistory();

   void clearWatchlist();

   /**
    * The id getters return sets, so duplicates collapse. The list methods act on batches, and the
    * set methods act on one id at a time.
    */
   Set getFavoriteIds();

   Set getHiddenIds();

   Set getWatchedIds();

   void markAllUnwatched(List items);

   void markAllWatched(List items);

   yd.u0_2 observeContinueWatching();

   yd.u0_2 observeFavorites();

   yd.u0_2 observeHistory();

   yd.u0_2 observeRecent();

   yd.u0_2 observeSeen();

   yd.u0_2 observeWatchlist();

   void removeFromHistory(List items);

   void removeFromWatchlist(List items);

   void setFavorite(String id, boolean favorite);

   void setHidden(String id, boolean hidden);

   void setWatched(String id, boolean watched);
}
