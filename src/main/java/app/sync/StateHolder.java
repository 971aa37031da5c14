package app.sync;

import app.model.Movie;
import app.model.Series;

/**
 * Add methods take whole objects, while removals take only the id.
 */
public interface StateHolder {
    void removeSeries(String id);

    void addSeries(Series series);

    void addMovie(Movie movie);

    void removeMovie(String id);

    yd.h1_2 getSeriesState();

    void clear();

    void setEnabled(boolean enabled);

    boolean isEnabled();

    yd.h1_2 getMovieState();
}
