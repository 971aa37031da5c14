/*
 * Click handler that toggles a movie's availability alert by handing its stored haptic handle,
 * library store and movie to GenresScreenKt.toggleMovieAlert.
 */
package ui.genres;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.jvm.functions.Function0;
import app.model.Movie;
import app.sync.CatalogLibraryStore;
import kotlin.Unit;

/**
 * Availability alert toggle for one movie. Every variant calls toggleMovieAlert the same way. $navigator
 * holds the HapticFeedback and $haptic holds the CatalogLibraryStore.
 */
public final class HapticGenreAction implements Function0 {
    public final int variant;
    public final Movie movie;
    public final CatalogLibraryStore $haptic;
    public final HapticFeedback $navigator;

    public HapticGenreAction(Movie movie, HapticFeedback hapticFeedback, CatalogLibraryStore catalogLibraryStore, int i) {
        this.variant = i;
        this.movie = movie;
        this.$navigator = hapticFeedback;
        this.$haptic = catalogLibraryStore;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and default run identical code, so any variant value gives the same result.
        switch (this.variant) {
            case 0:
                CatalogLibraryStore catalogLibraryStore = this.$haptic;
                Movie movie = this.movie;
                // The argument order is haptic feedback, store, movie, which is why $navigator is
                // passed first and $haptic second.
                GenresScreenKt.toggleMovieAlert(this.$navigator, catalogLibraryStore, movie);
                return Unit.INSTANCE;
            default:
                CatalogLibraryStore catalogLibraryStore2 = this.$haptic;
                Movie movie2 = this.movie;
                GenresScreenKt.toggleMovieAlert(this.$navigator, catalogLibraryStore2, movie2);
                return Unit.INSTANCE;
        }
    }
}
