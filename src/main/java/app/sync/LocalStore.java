package app.sync;

import app.model.Series;
import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Saves Series objects and removes entries by their id string.
 */
public interface LocalStore {
    StateFlow<List<Series>> getSeriesFlow();

    void addSeries(Series series);

    void remove(String seriesId);

    /** Records how many episodes of a followed series are watched; new-episode alerts count from it. */
    void updateWatchedEpisodes(String seriesId, int watchedCount);
}
