package app.sync;

import app.model.MovieProgress;

public interface CatalogLocalStore {
   void markAsUnwatched(String id);

   void markAsWatched(String id);

   void clear();

   void remove(String id);

   MovieProgress get(String id);

   yd.h1_2 observeItems();

   /**
    * Takes the id last, unlike the other methods, so keep this argument order when calling it.
    */
   void updateProgress(long position, long duration, String id);
}
