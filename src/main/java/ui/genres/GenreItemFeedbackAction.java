/*
 * Click handler that toggles one series' alert. It keeps the series, a haptic feedback handle and
 * the library store, and on invoke passes them to GenresScreenKt.toggleSeriesAlert.
 */
package ui.genres;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.jvm.functions.Function0;
import app.model.Series;
import app.sync.CatalogLibraryStore;
import kotlin.Unit;

public final class GenreItemFeedbackAction implements Function0 {
    /**
     * $feedbackState holds the CatalogLibraryStore and $scope holds the HapticFeedback.
     * toggleSeriesAlert takes the haptic handle first, then the store, then the series.
     */
    public final CatalogLibraryStore $feedbackState;
    public final int variant;
    public final Series series;
    public final HapticFeedback $scope;

    public GenreItemFeedbackAction(Series series, HapticFeedback hapticFeedback, CatalogLibraryStore catalogLibraryStore, int i) {
        this.variant = i;
        this.series = series;
        this.$scope = hapticFeedback;
        this.$feedbackState = catalogLibraryStore;
    }

    @Override
    public final Object invoke() {
        // The default branch repeats case 0 exactly, so every variant value leads to the same
        // toggle.
        switch (this.variant) {
            case 0:
                CatalogLibraryStore catalogLibraryStore = this.$feedbackState;
                Series series = this.series;
                GenresScreenKt.toggleSeriesAlert(this.$scope, catalogLibraryStore, series);
                return Unit.INSTANCE;
            default:
                CatalogLibraryStore catalogLibraryStore2 = this.$feedbackState;
                Series series2 = this.series;
                GenresScreenKt.toggleSeriesAlert(this.$scope, catalogLibraryStore2, series2);
                return Unit.INSTANCE;
        }
    }
}
