/*
 * The default body of app.ui.movies.ToggleAction, moved out of it whole: it reads
 * MovieDetailScreenKt.zero, a field of the movie detail screen file, which is not built; case 0
 * does the same work. Not built: see README.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Movie;
import app.sync.CatalogLocalStore;
import app.sync.StateHolder;
import kotlin.Unit;

/**
 * When enabled, drops the movie from the local catalog store and refreshes its state before
 * reporting back. Both kinds behave the same.
 */
public final class ToggleActionOtherKinds implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final CatalogLocalStore tracker;
    public final Movie item;
    public final StateHolder repository;
    public final Function1 onResult;

    public ToggleActionOtherKinds(boolean enabled, CatalogLocalStore catalogLocalStore, Movie movie, StateHolder stateHolder, Function1 valueCallback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.tracker = catalogLocalStore;
        this.item = movie;
        this.repository = stateHolder;
        this.onResult = valueCallback;
    }

    @Override
    public final Object invoke() {
        boolean enabled = this.enabled;
        Function1 valueCallback = this.onResult;
        StateHolder stateHolder = this.repository;
        Movie movie = this.item;
        CatalogLocalStore catalogLocalStore = this.tracker;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            default:
                int zero = MovieDetailScreenKt.zero;
                if (enabled) {
                    catalogLocalStore.remove(movie.getId());
                    stateHolder.removeMovie(movie.getId());
                }
                valueCallback.invoke(movie);
                break;
        }
        return unit;
    }
}
