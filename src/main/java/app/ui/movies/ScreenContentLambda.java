package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Action;
import functions.Function2;
import app.download.DownloadStatus;
import app.model.MovieProgress;
import lang.Unit;

/**
 * Restartable call of ActionRow. It keeps the arguments so the composer can redraw the row alone.
 */
public final class ScreenContentLambda implements Function2 {
    public final boolean isLoading;
    public final Action onBack;
    public final Action onShare;
    public final MovieProgress movie;
    public final boolean isFavorite;
    public final Action onFavorite;
    public final Action onRetry;
    public final DownloadStatus theme;
    public final boolean isEnabled;
    public final Action onClose;
    public final int changedFlags;

    public ScreenContentLambda(boolean isLoading, Action onBack, Action onShare, MovieProgress movie, boolean isFavorite, Action onFavorite, Action onRetry, DownloadStatus theme, boolean isEnabled, Action onClose, int changedFlags) {
        this.isLoading = isLoading;
        this.onBack = onBack;
        this.onShare = onShare;
        this.movie = movie;
        this.isFavorite = isFavorite;
        this.onFavorite = onFavorite;
        this.onRetry = onRetry;
        this.theme = theme;
        this.isEnabled = isEnabled;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The changed argument is cast-checked and ignored. The stored flags, with the force bit
        // added, are passed instead. Arguments keep ActionRow's order, and theme here holds a
        // DownloadStatus.
        MovieDetailScreenKt.ActionRow(this.isLoading, this.onBack, this.onShare, this.movie, this.isFavorite, this.onFavorite, this.onRetry, this.theme, this.isEnabled, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
