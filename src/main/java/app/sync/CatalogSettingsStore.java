/*
 * Declares settings and account state: StateFlow lists of Movie and Series values, boolean flag
 * checks and toggles, per-id flag lookups, saving a Movie and a Series, and replacing the hidden
 * and favorite id lists.
 */
package app.sync;

import app.model.Movie;
import app.model.Series;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

public interface CatalogSettingsStore {
    StateFlow<List<Movie>> observeSettings();

    StateFlow<List<Series>> observeAccount();

    boolean isPremium();

    void setNotificationsEnabled(boolean enabled);

    boolean hasFlag(String movieId);

    boolean isSyncEnabled();

    void setSyncEnabled(boolean enabled);

    void saveAccount(Movie movie);

    /**
     * Hidden and favorite ids are passed as ArrayList, not any List.
     */
    void setHiddenItems(ArrayList<String> ids);

    boolean isLoggedIn();

    void setAutoplay(boolean enabled);

    boolean isFlagSet(String seriesId);

    void setProfile(Series series);

    void setFavorites(ArrayList<String> ids);
}
