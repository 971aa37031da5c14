/*
 * Stores the arguments of one call to VideoPlayerKt.subtitleSettingsDrawerContent and replays that
 * call with the Composer handed to invoke. The five scalar values and five callbacks are passed in
 * their stored order, followed by the composer and one normalized flag word.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ab.Function2;
import ab.ValueCallback;
import la.Unit;

public final class PlayerOverlayComposable implements Function2 {
    public final float progress;
    public final int width;
    public final int positionSec;
    public final float scale;
    public final float alpha;
    public final ValueCallback onSeekStart;
    public final ValueCallback onSeekEnd;
    public final ValueCallback onSeekDrag;
    public final ValueCallback onTap;
    public final ValueCallback onDoubleTap;
    public final int changedFlags;

    /**
     * Parameter order matches the replayed call. Because progress, scale and alpha are all floats
     * and the five callbacks share one type, a swapped pair would still compile.
     */
    public PlayerOverlayComposable(float progress, int width, int positionSec, float scale, float alpha, ValueCallback onSeekStart, ValueCallback onSeekEnd, ValueCallback onSeekDrag, ValueCallback onTap, ValueCallback onDoubleTap, int changedFlags) {
        this.progress = progress;
        this.width = width;
        this.positionSec = positionSec;
        this.scale = scale;
        this.alpha = alpha;
        this.onSeekStart = onSeekStart;
        this.onSeekEnd = onSeekEnd;
        this.onSeekDrag = onSeekDrag;
        this.onTap = onTap;
        this.onDoubleTap = onDoubleTap;
        this.changedFlags = changedFlags;
    }

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags. For example, a
        // stored 0 is passed on as the normalized form of 1.
        VideoPlayerKt.subtitleSettingsDrawerContent(this.progress, this.width, this.positionSec, this.scale, this.alpha, this.onSeekStart, this.onSeekEnd, this.onSeekDrag, this.onTap, this.onDoubleTap, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
