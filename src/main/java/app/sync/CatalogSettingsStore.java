package app.sync;

import java.util.ArrayList;
import app.model.Movie;
import app.model.Series;

public interface CatalogSettingsStore {
   void setProfile(Series profile);

   void saveAccount(Movie account);

   void setNotificationsEnabled(boolean enabled);

   yd.u0_2 observeAccount();

   boolean hasFlag(String flag);

   void setFavorites(ArrayList favorites);

   /**
    * Pairs with isSyncEnabled, just as setRefreshing pairs with isRefreshing.
    */
   void setSyncEnabled(boolean enabled);

   boolean isSyncEnabled();

   yd.u0_2 observeSettings();

   void setRefreshing(boolean refreshing);

   boolean isRefreshing();

   boolean isLoggedIn();

   boolean contains(String id);

   void setHiddenItems(ArrayList hiddenItems);
}
