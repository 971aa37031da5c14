/*
 * Restart block for the video thumbnail card. Kind 0 re-runs the movie-detail version and any
 * other kind the series-detail version, each with the captured VideoItem, click action and saved
 * changed flags.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model.VideoItem;
import app.ui.series.SeriesDetailScreenKt;
import kotlin.Unit;

public final class RecomposeDispatch implements Function2 {
    public final int kind;
    public final VideoItem state;
    public final Function0 action;
    public final int changedFlags;

    public RecomposeDispatch(VideoItem videoItem, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.state = videoItem;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int flags = this.changedFlags;
        VideoItem videoItem = this.state;
        Function0 action = this.action;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The saved flags get their lowest bit set and pass through updateChangedFlags, so
                // saved flags of 4 arrive as the update of 5. The composer's changedArg is only
                // unboxed, and it throws ClassCastException if it is not an Integer.
                MovieDetailScreenKt.VideoThumbnailCard(videoItem, action, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Every kind other than 0, negative ones included, takes this branch.
                SeriesDetailScreenKt.VideoThumbnailCard(videoItem, action, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
