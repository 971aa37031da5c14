/*
 * Saves a copy of the movie through the watch progress view model, with the overview taken from
 * the current detail UI state, and then flips the boolean held in expandedState. Every type value
 * does these same two steps in this order. Type 0 reads the boolean directly, while the other
 * types read it through MovieDetailScreenKt.isTrue. The detail state is read each time the action
 * runs, not when it is built.
 */
package app.ui.movies;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import app.catalog.MovieDetailUiState;
import app.catalog.WatchProgressViewModel;
import app.model.Movie;
import app.model.MovieDetail;
import kotlin.Unit;

public final class ToggleSaveAction implements Function0 {
    public final int type;
    public final WatchProgressViewModel viewModel;
    public final Movie movie;
    /**
     * It must hold a MovieDetailUiState, because invoke casts its value without a check.
     */
    public final State savedState;
    /**
     * It must hold a Boolean. Type 0 unboxes the value directly, so a null value throws on that
     * path.
     */
    public final MutableState expandedState;

    public ToggleSaveAction(WatchProgressViewModel viewModel, Movie movie, State savedState, MutableState expandedState, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.movie = movie;
        this.savedState = savedState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        // It stays null when no detail is loaded, and the copy then saves a null overview.
        String overview = null;
        // These locals are read once before the switch and shared by every branch.
        MutableState mutableState = this.expandedState;
        State state = this.savedState;
        WatchProgressViewModel watchProgressViewModel = this.viewModel;
        switch (type) {
            case 0: {
                MovieDetail movieDetail = ((MovieDetailUiState) state.getValue()).getDetail();
                if (movieDetail != null) {
                    overview = movieDetail.getOverview();
                }
                // Only the overview is replaced. Every other field, such as the id and the stream
                // URL, is copied from the captured movie.
                watchProgressViewModel.saveMovie(this.movie.copy(this.movie.getId(), this.movie.getName(), this.movie.getCategoryId(), this.movie.getPosterUrl(), this.movie.getStreamUrl(), this.movie.getRating(), this.movie.getYear(), this.movie.getTmdbRating(), this.movie.getFilmaffinityId(), this.movie.getFilmaffinityRating(), this.movie.getFilmaffinityVotes(), overview, this.movie.getAddedAt(), this.movie.getSourceId(), this.movie.getBackdropUrl(), this.movie.getGenre()));
                // The flip happens after saveMovie returns. For example, a value of false becomes
                // true once the save call has been made.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            case 1: {
                int zero = MovieDetailScreenKt.zero;
                MovieDetail movieDetail = ((MovieDetailUiState) state.getValue()).getDetail();
                if (movieDetail != null) {
                    overview = movieDetail.getOverview();
                }
                watchProgressViewModel.saveMovie(this.movie.copy(this.movie.getId(), this.movie.getName(), this.movie.getCategoryId(), this.movie.getPosterUrl(), this.movie.getStreamUrl(), this.movie.getRating(), this.movie.getYear(), this.movie.getTmdbRating(), this.movie.getFilmaffinityId(), this.movie.getFilmaffinityRating(), this.movie.getFilmaffinityVotes(), overview, this.movie.getAddedAt(), this.movie.getSourceId(), this.movie.getBackdropUrl(), this.movie.getGenre()));
                // This is the same toggle as in case 0, with the current value read through
                // isTrue.
                mutableState.setValue(Boolean.valueOf(!MovieDetailScreenKt.isTrue(mutableState)));
                return unit;
            }
            default: {
                int zero = MovieDetailScreenKt.zero;
                MovieDetail movieDetail = ((MovieDetailUiState) state.getValue()).getDetail();
                if (movieDetail != null) {
                    overview = movieDetail.getOverview();
                }
                watchProgressViewModel.saveMovie(this.movie.copy(this.movie.getId(), this.movie.getName(), this.movie.getCategoryId(), this.movie.getPosterUrl(), this.movie.getStreamUrl(), this.movie.getRating(), this.movie.getYear(), this.movie.getTmdbRating(), this.movie.getFilmaffinityId(), this.movie.getFilmaffinityRating(), this.movie.getFilmaffinityVotes(), overview, this.movie.getAddedAt(), this.movie.getSourceId(), this.movie.getBackdropUrl(), this.movie.getGenre()));
                mutableState.setValue(Boolean.valueOf(!MovieDetailScreenKt.isTrue(mutableState)));
                return unit;
            }
        }
    }
}
