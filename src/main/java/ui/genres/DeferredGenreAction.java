package ui.genres;

import androidx.compose.runtime.MutableState;

import ab.a_2;
import ab.l_2;
import ab.r_2;
import app.model.Movie;
import la.b0_2;

/**
 * Click action for one movie item. Variant 0 and every other value forward the same four fields to
 * onMovieItemClick, so the variant only tells instances apart.
 */
public final class DeferredGenreAction implements a_2 {
    public final int variant;
    public final Movie movie;
    public final l_2 $feedbackState;
    public final MutableState $scope;
    public final r_2 $selectedGenre;

    public DeferredGenreAction(Movie movie, l_2 callback, MutableState state, r_2 itemContent, int i) {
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
                r_2 itemContent = this.$selectedGenre;
                Movie movie = this.movie;
                GenresScreenKt.onMovieItemClick(this.$feedbackState, this.$scope, itemContent, movie);
                return b0_2.a;
            default:
                r_2 itemContent2 = this.$selectedGenre;
                Movie movie2 = this.movie;
                GenresScreenKt.onMovieItemClick(this.$feedbackState, this.$scope, itemContent2, movie2);
                return b0_2.a;
        }
    }
}
