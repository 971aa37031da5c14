/*
 * Restart block that re-invokes the movie poster preview overlay with the captured peek state, the
 * two callbacks, the flag and the saved changed flags. Kind 0 and every other kind make the
 * identical call.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.catalog.MoviePeekState;

import kotlin.Unit;

public final class ContentDispatch implements Function2 {
    public final int kind;
    public final MoviePeekState state;
    public final Function0 onAction;
    public final boolean flag;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ContentDispatch(MoviePeekState state, Function0 onAction, boolean flag, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.flag = flag;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The re-run receives the saved flags with the lowest bit set and passed through
        // updateChangedFlags, so 6 becomes the update of 7. The changedArg from the composer is
        // only unboxed, and it throws ClassCastException if it is not an Integer.
        MoviesScreenKt.PosterPreviewOverlay(this.state, this.onAction, this.flag, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        MoviesScreenKt.PosterPreviewOverlay(this.state, this.onAction, this.flag, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
