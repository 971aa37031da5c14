package app.sync;

import app.model.Series;

/**
 * Saves Series objects and removes entries by their id string.
 */
public interface LocalStore {
    yd.u0_2 observe();

    void save(Series series);

    void remove(String id);
}
