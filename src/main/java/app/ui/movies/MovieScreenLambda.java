/*
 * Replays a full MovieDetailScreen call with every argument captured at construction. These
 * include a detail view model, a watch progress view model, an offline download manager and three
 * words of changed flags, all forwarded in the order they were captured.
 */
package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.catalog.MovieDetailViewModel;
import app.catalog.WatchProgressViewModel;
import app.download.OfflineDownloadManager;
import app.model.Movie;
import kotlin.Unit;

public final class MovieScreenLambda implements Function2 {
    public final Movie movieState;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Function1 onFavorite;
    public final Function1 onShare;
    public final Function1 onOpen;
    public final Function0 onRetry;
    public final boolean isLoading;
    public final Function0 onClose;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final Function0 onScroll;
    public final MovieDetailViewModel viewModel;
    public final WatchProgressViewModel navigator;
    public final OfflineDownloadManager theme;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * The parameter order mirrors MovieDetailScreen's, because invoke forwards the fields in this
     * same sequence.
     */
    public MovieScreenLambda(Movie movieState, Function0 onBack, Function1 onSelect, Function1 onFavorite, Function1 onShare, Function1 onOpen, Function0 onRetry, boolean isLoading, Function0 onClose, boolean isVisible, boolean isEnabled, Function0 onScroll, MovieDetailViewModel viewModel, WatchProgressViewModel navigator, OfflineDownloadManager theme, int changedFlags, int changedFlags1, int changedFlags2) {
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
        // Only changedFlags gets bit 0 OR'd in. changedFlags1 goes through updateChangedFlags
        // without it, and changedFlags2 is passed on unchanged, so the three words cannot be
        // swapped with each other.
        MovieDetailScreenKt.MovieDetailScreen(this.movieState, this.onBack, this.onSelect, this.onFavorite, this.onShare, this.onOpen, this.onRetry, this.isLoading, this.onClose, this.isVisible, this.isEnabled, this.onScroll, this.viewModel, this.navigator, this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
