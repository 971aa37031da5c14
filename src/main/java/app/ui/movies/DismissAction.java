/*
 * Zero-argument callback that drives a SeriesViewModel2. Kind 0 reloads the movie list, and kind 1
 * or any other value resets the peek state. It returns Unit, so it fits a Compose click or dismiss
 * parameter.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import app.catalog.SeriesViewModel2;
import kotlin.Unit;

public final class DismissAction implements Function0 {
    public final int kind;
    public final SeriesViewModel2 viewModel;

    public DismissAction(SeriesViewModel2 seriesViewModel2, int kind) {
        this.kind = kind;
        this.viewModel = seriesViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.reloadMovies();
                break;
            case 1:
                this.viewModel.resetPeek();
                break;
            default:
                this.viewModel.resetPeek();
                break;
        }
        return Unit.INSTANCE;
    }
}
