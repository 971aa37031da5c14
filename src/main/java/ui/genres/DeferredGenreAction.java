/*
 * Click handler that opens one movie. It keeps the movie together with a callback, a mutable state
 * and item content, and on invoke hands all four to GenresScreenKt.openMovie.
 */
package ui.genres;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.model.Movie;
import kotlin.Unit;

public final class DeferredGenreAction implements Function0 {
    /**
     * Both switch branches make the same call, so the variant value does not change what invoke
     * does.
     */
    public final int variant;
    public final Movie movie;
    /**
     * $feedbackState holds the Function1 callback, $scope the MutableState and $selectedGenre the
     * Function4 item content. openMovie receives them in that order, followed by the movie.
     */
    public final Function1 $feedbackState;
    public final MutableState $scope;
    public final Function4 $selectedGenre;

    public DeferredGenreAction(Movie movie, Function1 callback, MutableState state, Function4 itemContent, int i) {
        this.variant = i;
        this.movie = movie;
        this.$feedbackState = callback;
        this.$scope = state;
        this.$selectedGenre = itemContent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function4 itemContent = this.$selectedGenre;
                Movie movie = this.movie;
                GenresScreenKt.openMovie(this.$feedbackState, this.$scope, itemContent, movie);
                return Unit.INSTANCE;
            default:
                Function4 itemContent2 = this.$selectedGenre;
                Movie movie2 = this.movie;
                GenresScreenKt.openMovie(this.$feedbackState, this.$scope, itemContent2, movie2);
                return Unit.INSTANCE;
        }
    }
}
