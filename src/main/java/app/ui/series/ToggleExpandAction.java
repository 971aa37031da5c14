/*
 * Handles a click on a series detail item: it adds a copy of the series to the watch-progress view
 * model and then flips a boolean state. The copy takes its overview from the detail currently in
 * the detail state, or null when no detail is loaded. Case 0 flips the stored Boolean directly.
 * Every other kind sets the state to the negation of what SeriesDetailScreenKt.isInWatchlist
 * reports for it.
 */
package app.ui.series;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.catalog.SeriesDetailUiState;
import app.catalog.WatchProgressViewModel;
import app.model.Series;
import app.model.SeriesDetail;

public final class ToggleExpandAction implements kotlin.jvm.functions.Function0 {

    // Selects which call site this action was created for.
    public final int kind;

    public final WatchProgressViewModel viewModel;

    public final Series state;

    public final State detail;

    public final MutableState expanded;

    public ToggleExpandAction(WatchProgressViewModel vm, Series item, State seriesDetail, MutableState expanded, int state) {
        this.kind = state;
        this.viewModel = vm;
        this.state = item;
        this.detail = seriesDetail;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // Each branch adds the series first and then flips the state, so observers of the view
        // model see the addition before the toggle.
        switch (kind) {
            case 0:
                {
                    // epgProgram can be null; the copy then gets a null overview rather than
                    // throwing.
                    SeriesDetail seriesDetail = ((SeriesDetailUiState) detail.getValue()).epgProgram;
                    String overview = seriesDetail != null ? seriesDetail.overview : null;
                    // Series.copy receives the original series, overview as the only non-null
                    // field argument, and the int mask.
                    viewModel.addSeries(Series.copy(state, null, null, null, null, null, null, null, null, overview, null, null, null, null, null, 130047));
                    MutableState mutableState = expanded;
                    // The state must hold a non-null Boolean, because unboxing null throws; true
                    // becomes false.
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                    break;
                }
            case 1:
                {
                    int tabIndex = SeriesDetailScreenKt.defaultTabIndex;
                    SeriesDetail seriesDetail2 = ((SeriesDetailUiState) detail.getValue()).epgProgram;
                    String overview2 = seriesDetail2 != null ? seriesDetail2.overview : null;
                    viewModel.addSeries(Series.copy(state, null, null, null, null, null, null, null, null, overview2, null, null, null, null, null, 130047));
                    // This reads the state through isInWatchlist instead of reading it directly.
                    expanded.setValue(!SeriesDetailScreenKt.isInWatchlist(expanded));
                    break;
                }
            default:
                {
                    int tabIndex2 = SeriesDetailScreenKt.defaultTabIndex;
                    SeriesDetail seriesDetail3 = ((SeriesDetailUiState) detail.getValue()).epgProgram;
                    String overview3 = seriesDetail3 != null ? seriesDetail3.overview : null;
                    viewModel.addSeries(Series.copy(state, null, null, null, null, null, null, null, null, overview3, null, null, null, null, null, 130047));
                    expanded.setValue(!SeriesDetailScreenKt.isInWatchlist(expanded));
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
