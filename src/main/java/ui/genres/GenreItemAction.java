package ui.genres;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.model.Series;
import kotlin.Unit;

/**
 * Click action for one series item. Variant 0 and every other value forward the same four fields
 * to onTvItemClick, so the variant only tells instances apart.
 */
public final class GenreItemAction implements Function0 {
    public final int variant;
    public final Series series;
    public final Function1 $feedbackState;
    public final MutableState $scope;
    public final Function4 $selectedGenre;

    public GenreItemAction(Series series, Function1 callback, MutableState state, Function4 itemContent, int i) {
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
                Function4 itemContent = this.$selectedGenre;
                Series series = this.series;
                GenresScreenKt.openSeries(this.$feedbackState, this.$scope, itemContent, series);
                return Unit.INSTANCE;
            default:
                Function4 itemContent2 = this.$selectedGenre;
                Series series2 = this.series;
                GenresScreenKt.openSeries(this.$feedbackState, this.$scope, itemContent2, series2);
                return Unit.INSTANCE;
        }
    }
}
