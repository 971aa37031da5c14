package app.sync;

import java.util.List;
import app.model.AvailabilityAlert;

public interface CatalogLibraryStore {
   void setLibraryItem(AvailabilityAlert item);

   void setCompactView(boolean compact);

   boolean isLibraryEmpty();

   void setSyncEnabled(boolean enabled);

   /**
    * Replaces the whole library, while setLibraryItem handles a single item.
    */
   void replaceLibrary(List items);

   boolean isSyncEnabled();

   yd.h1_2 observeLibrary();

   void setRefreshing(boolean refreshing);

   boolean isRefreshing();

   List getLibraryItems();
}
