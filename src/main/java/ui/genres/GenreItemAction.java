package ui.genres;

import androidx.compose.runtime.MutableState;

import ab.a_2;
import ab.l_2;
import ab.r_2;
import app.model.Series;
import la.b0_2;

/**
 * Click action for one series item. Variant 0 and every other value forward the same four fields
 * to onTvItemClick, so the variant only tells instances apart.
 */
public final class GenreItemAction implements a_2 {
    public final int variant;
    public final Series series;
    public final l_2 $feedbackState;
    public final MutableState $scope;
    public final r_2 $selectedGenre;

    public GenreItemAction(Series series, l_2 callback, MutableState state, r_2 itemContent, int i) {
        this.variant = i;
        this.series = series;
        this.$feedbackState = callback;
        this.$scope = state;
        this.$selectedGenre = itemContent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                r_2 itemContent = this.$selectedGenre;
                Series series = this.series;
                GenresScreenKt.onTvItemClick(this.$feedbackState, this.$scope, itemContent, series);
                return b0_2.a;
            default:
                r_2 itemContent2 = this.$selectedGenre;
                Series series2 = this.series;
                GenresScreenKt.onTvItemClick(this.$feedbackState, this.$scope, itemContent2, series2);
                return b0_2.a;
        }
    }
}
