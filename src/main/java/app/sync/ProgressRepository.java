package app.sync;

import app.model.WatchProgress;

import java.util.ArrayList;

/**
 * WatchProgress storage. getAll returns an ArrayList, not a read-only view type.
 */
public interface ProgressRepository {
    boolean hasProgress();

    void refresh();

    WatchProgress getLatest();

    void remove(WatchProgress progress);

    void clear();

    ArrayList getAll();

    WatchProgress getCurrent();

    void save(WatchProgress progress);
}
