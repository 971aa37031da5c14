/*
 * Contract for episode progress storage: a StateFlow of progress keyed by episode id, per-episode
 * save, mark and delete calls, and per-series episode lists with display data.
 */
package app.sync;

import app.model.EpisodeProgress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.StateFlow;

public interface CacheStore {
    StateFlow<Map<String, EpisodeProgress>> getProgressFlow();

    EpisodeProgress get(String episodeId);

    void saveProgress(long progressMs, long durationMs, String episodeId);

    void markWatched(String episodeId);

    void removeEpisode(String episodeId);

    void deleteEpisode(String episodeId);

    void saveSeries(String seriesId, ArrayList<String> episodeIds, String seriesName, String posterUrl);

    SeriesDisplay getSeriesInfo(String seriesId);

    /**
     * The progress map is passed in, so callers can compute percentages from the latest value of
     * getProgressFlow.
     */
    Map<String, Float> computeSeriesProgress(Map<String, EpisodeProgress> currentProgress);

    List<String> getEpisodeIds(String seriesId);

    void clear();
}
