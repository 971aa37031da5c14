/*
 * Click action for a movie. When the captured flag is set, it first removes the movie's id from
 * the local catalog store and from the state holder, then passes the movie to the callback. Kind 0
 * and any other kind run the same steps and return Unit.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Movie;
import app.sync.CatalogLocalStore;
import app.sync.StateHolder;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final CatalogLocalStore tracker;
    public final Movie item;
    public final StateHolder repository;
    public final Function1 onResult;

    public ToggleAction(boolean enabled, CatalogLocalStore catalogLocalStore, Movie movie, StateHolder stateHolder, Function1 valueCallback, int kind) {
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
            case 0:
                // The removals run before the callback, so the callback is invoked only after both
                // stores have been asked to drop the id. With the flag clear, nothing is removed,
                // but the callback still gets the movie.
                if (enabled) {
                    catalogLocalStore.remove(movie.getId());
                    stateHolder.removeMovie(movie.getId());
                }
                valueCallback.invoke(movie);
                break;
            default:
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
