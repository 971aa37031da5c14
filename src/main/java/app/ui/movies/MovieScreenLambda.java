package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Action;
import functions.Function2;
import functions.ValueCallback;
import app.catalog.HomeViewModel;
import app.catalog.WatchProgressViewModel;
import app.download.OfflineDownloadManager;
import app.model.Movie;
import lang.Unit;

/**
 * Restartable call of MovieDetailScreen. It keeps every argument so the composer can re-run the
 * screen alone, without its parent recomposing.
 */
public final class MovieScreenLambda implements Function2 {
    public final Movie movieState;
    public final Action onBack;
    public final ValueCallback onSelect;
    public final ValueCallback onFavorite;
    public final ValueCallback onShare;
    public final ValueCallback onOpen;
    public final Action onRetry;
    public final boolean isLoading;
    public final Action onClose;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final Action onScroll;
    public final HomeViewModel viewModel;
    public final WatchProgressViewModel navigator;
    public final OfflineDownloadManager theme;
    /**
     * Three change-flag words, in the order MovieDetailScreen takes them.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public MovieScreenLambda(Movie movieState, Action onBack, ValueCallback onSelect, ValueCallback onFavorite, ValueCallback onShare, ValueCallback onOpen, Action onRetry, boolean isLoading, Action onClose, boolean isVisible, boolean isEnabled, Action onScroll, HomeViewModel viewModel, WatchProgressViewModel navigator, OfflineDownloadManager theme, int changedFlags, int changedFlags1, int changedFlags2) {
        this.movieState = movieState;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onFavorite = onFavorite;
        this.onShare = onShare;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.isLoading = isLoading;
        this.onClose = onClose;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onScroll = onScroll;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.theme = theme;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The incoming changed value is only cast-checked and then ignored, so a non-Integer
        // throws. Only the first word gets the force bit (| 1). The second is remapped without it,
        // and the third is passed unchanged.
        MovieDetailScreenKt.MovieDetailScreen(this.movieState, this.onBack, this.onSelect, this.onFavorite, this.onShare, this.onOpen, this.onRetry, this.isLoading, this.onClose, this.isVisible, this.isEnabled, this.onScroll, this.viewModel, this.navigator, this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
