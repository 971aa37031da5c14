package app.sync;

import app.model.Movie;
import app.model.Series;

import java.util.ArrayList;

/**
 * Stores movies, series and lists under document ids. It also holds string key-value entries and
 * an enabled switch.
 */
public interface DocumentWriter {
    void saveMovie(String id, Movie movie);

    void setValue(String key, String value);

    void saveList(String id, ArrayList items);

    void deleteMovie(String id);

    void deleteSeries(String id);

    void saveSeries(String id, Series series);

    yd.u0_2 observeChanges();

    void appendList(String id, ArrayList items);

    void deleteDocument(String id);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setField(String key, String value);

    String getValue(String key);
}
