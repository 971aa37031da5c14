package app.sync;

import app.model.EpisodeProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Per-episode progress keyed by id, plus per-series episode lists. saveProgress takes position and
 * duration before the id.
 */
public interface CacheStore {
    Map mapProgress(Map ids);

    List getEpisodes(String seriesId);

    void markWatched(String id);

    void markUnwatched(String id);

    void clear();

    void removeSeries(String seriesId);

    EpisodeProgress get(String id);

    yd.h1_2 observeAll();

    void saveProgress(long position, long duration, String id);

    void saveSeries(String seriesId, ArrayList episodeIds, String name, String posterUrl);

    SeriesDisplay getDisplay(String seriesId);
}
