/*
 * Replays the movie detail screen's ActionRow call with the captured loading, favorite and enabled
 * flags, five callbacks, the progress value and the download status. This lets the row be drawn
 * again on its own.
 */
package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.download.DownloadStatus;
import app.model.MovieProgress;
import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    public final boolean isLoading;
    public final Function0 onBack;
    public final Function0 onShare;
    public final MovieProgress movie;
    public final boolean isFavorite;
    public final Function0 onFavorite;
    public final Function0 onRetry;
    public final DownloadStatus theme;
    public final boolean isEnabled;
    public final Function0 onClose;
    public final int changedFlags;

    public ScreenContentLambda(boolean isLoading, Function0 onBack, Function0 onShare, MovieProgress movie, boolean isFavorite, Function0 onFavorite, Function0 onRetry, DownloadStatus theme, boolean isEnabled, Function0 onClose, int changedFlags) {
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
        // The field order mirrors ActionRow's parameters. Swapping two Function0 fields would
        // still compile but would bind the wrong callback. The changed flags get bit 0 before
        // updateChangedFlags.
        MovieDetailScreenKt.ActionRow(this.isLoading, this.onBack, this.onShare, this.movie, this.isFavorite, this.onFavorite, this.onRetry, this.theme, this.isEnabled, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
