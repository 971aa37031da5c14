package app.sync;

import app.model.WatchProgress;

import java.util.ArrayList;

/**
 * WatchProgress storage: an ordered list plus the latest movie and the latest series entry.
 */
public interface ProgressRepository {
    WatchProgress getMovie();

    WatchProgress getSeries();

    void save(WatchProgress progress);

    void remove(WatchProgress progress);

    void clearSeries();

    boolean isMovieFirst();

    void clear();

    ArrayList<WatchProgress> getAll();
}
