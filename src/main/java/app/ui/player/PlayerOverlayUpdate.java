/*
 * Compose restart lambda that re-runs CastScreenKt.videoView with the arguments captured from its
 * last call. Compose calls invoke with a composer when the scope has to recompose. The lambda
 * ignores the incoming mask and rebuilds the changed flags from the stored changedBits, and it
 * passes defaultBits through unchanged.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import ab.Function1;
import ab.Function2;
import la.Unit;

public final class PlayerOverlayUpdate implements Function2 {
    public final ExoPlayer player;
    public final float progress;
    public final int count;
    public final int mode;
    public final float padding;
    public final Modifier modifier;
    public final Function1 onChange;
    public final int changedBits;
    public final int defaultBits;

    public PlayerOverlayUpdate(ExoPlayer player, float progress, int count, int mode, float padding, Modifier modifier, Function1 onChange, int changedBits, int defaultBits) {
        this.player = player;
        this.progress = progress;
        this.count = count;
        this.mode = mode;
        this.padding = padding;
        this.modifier = modifier;
        this.onChange = onChange;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The lowest bit is set before the stored mask is passed through updateChangedFlags. The
        // other bits come from the original call, so the re-run sees the same change information
        // for each parameter.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        CastScreenKt.videoView(player, progress, count, mode, padding, this.modifier, onChange, composer, updateChangedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
