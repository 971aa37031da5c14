/*
 * Toggles whether a movie is kept in the local catalog store and the state holder. When isSaved is
 * true, the movie's id is removed from both and nothing else runs. Otherwise the store marks the
 * id as watched, the state holder saves a copy of the movie with its overview taken from the
 * current detail UI state, and the watch progress view model removes the movie's progress. isSaved
 * is fixed when the action is built, while the detail state is read only when the action runs.
 */
package app.ui.movies;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import app.catalog.MovieDetailUiState;
import app.catalog.WatchProgressViewModel;
import app.model.Movie;
import app.model.MovieDetail;
import kotlin.Unit;
import app.sync.CatalogLocalStore;
import app.sync.StateHolder;

public final class FavoriteToggleAction implements Function0 {
    // Selects which of the merged lambda bodies runs; both currently do the same work.
    public final int actionType;
    /**
     * This is the saved state as it stood when the action was created, and it decides which path
     * invoke takes.
     */
    public final boolean isSaved;
    public final CatalogLocalStore actionHandler;
    public final Movie movie;
    public final StateHolder movieList;
    public final WatchProgressViewModel viewModel;
    /**
     * It is read at invocation time, so the overview comes from whatever detail state is current
     * when the action runs.
     */
    public final State favoriteState;

    public FavoriteToggleAction(boolean isSaved, CatalogLocalStore actionHandler, Movie movie, StateHolder movieList, WatchProgressViewModel viewModel, State favoriteState, int actionType) {
        this.actionType = actionType;
        this.isSaved = isSaved;
        this.actionHandler = actionHandler;
        this.movie = movie;
        this.movieList = movieList;
        this.viewModel = viewModel;
        this.favoriteState = favoriteState;
    }

    @Override
    public final Object invoke() {
        int actionType = this.actionType;
        Unit unit = Unit.INSTANCE;
        // It stays null when the detail state has no detail loaded, and the saved copy then
        // carries a null overview.
        String overview = null;
        switch (actionType) {
            case 0: {
                boolean isSaved = this.isSaved;
                CatalogLocalStore catalogLocalStore = this.actionHandler;
                Movie movie = this.movie;
                StateHolder stateHolder = this.movieList;
                if (isSaved) {
                    // The store is updated before the state holder. On this path neither the copy
                    // nor the progress removal runs.
                    catalogLocalStore.remove(movie.getId());
                    stateHolder.removeMovie(movie.getId());
                    return unit;
                }
                catalogLocalStore.markAsWatched(movie.getId());
                int zero = MovieDetailScreenKt.zero;
                // The value is cast without a check, so the state must hold a MovieDetailUiState
                // or a ClassCastException is thrown.
                MovieDetailUiState movieDetailUiState = (MovieDetailUiState) this.favoriteState.getValue();
                MovieDetail movieDetail = movieDetailUiState.getDetail();
                if (movieDetail != null) {
                    overview = movieDetail.getOverview();
                }
                // Every field except the overview is passed through unchanged, so the saved entry
                // differs from the captured movie only in its overview text.
                stateHolder.saveMovie(movie.copy(movie.getId(), movie.getName(), movie.getCategoryId(), movie.getPosterUrl(), movie.getStreamUrl(), movie.getRating(), movie.getYear(), movie.getTmdbRating(), movie.getFilmaffinityId(), movie.getFilmaffinityRating(), movie.getFilmaffinityVotes(), overview, movie.getAddedAt(), movie.getSourceId(), movie.getBackdropUrl(), movie.getGenre()));
                // This runs last, after both the store and the state holder have been updated.
                this.viewModel.removeMovieProgress(movie.getId());
                return unit;
            }
            // Any actionType other than 0 comes here and follows the same remove-or-save steps as
            // case 0.
            default: {
                boolean isSaved = this.isSaved;
                CatalogLocalStore catalogLocalStore = this.actionHandler;
                Movie movie = this.movie;
                StateHolder stateHolder = this.movieList;
                if (isSaved) {
                    catalogLocalStore.remove(movie.getId());
                    stateHolder.removeMovie(movie.getId());
                    return unit;
                }
                catalogLocalStore.markAsWatched(movie.getId());
                int zero = MovieDetailScreenKt.zero;
                MovieDetailUiState movieDetailUiState = (MovieDetailUiState) this.favoriteState.getValue();
                MovieDetail movieDetail = movieDetailUiState.getDetail();
                if (movieDetail != null) {
                    overview = movieDetail.getOverview();
                }
                stateHolder.saveMovie(movie.copy(movie.getId(), movie.getName(), movie.getCategoryId(), movie.getPosterUrl(), movie.getStreamUrl(), movie.getRating(), movie.getYear(), movie.getTmdbRating(), movie.getFilmaffinityId(), movie.getFilmaffinityRating(), movie.getFilmaffinityVotes(), overview, movie.getAddedAt(), movie.getSourceId(), movie.getBackdropUrl(), movie.getGenre()));
                this.viewModel.removeMovieProgress(movie.getId());
                return unit;
            }
        }
    }
}
