/*
 * Captures every argument of one call to VideoPlayerKt.videoControlsOverlay so that the call can
 * be replayed later with a fresh Composer. The constructor only stores values. The invoke method
 * is the single entry point: it passes the stored fields back in the order they were received,
 * then adds the composer and four recomputed flag words. Values are never changed between capture
 * and replay, so the replay draws with the earlier call's values. The callbacks, the ExoPlayer and
 * the streams list are held by reference and shared with the caller.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import ab.Action;
import ab.Function2;
import ab.ValueCallback;
import la.Unit;

/**
 * Works as a two-argument function that takes a Composer and a boxed Integer. Every field is
 * final, so one instance can be invoked repeatedly and always yields the same argument list.
 */
public final class VideoPlayerScreenComposable implements Function2 {
    public final boolean isFullscreen;
    public final String title;
    public final boolean isLive;
    public final boolean isMuted;
    public final long positionMs;
    public final long durationMs;
    public final float speedRatio;
    public final float brightness;
    /**
     * The player is passed through untouched. This class never starts, stops or releases it, so
     * its lifetime stays with whoever created it.
     */
    public final ExoPlayer player;
    public final List streams;
    public final Action onBackClick;
    public final ValueCallback onSeekTo;
    public final Action onSettingsClick;
    public final Action onCastClick;
    public final Action onCloseClick;
    public final Action onReplayClick;
    public final ValueCallback onVolumeChange;
    public final ValueCallback onSeekChange;
    public final Action onForwardClick;
    public final Action onAudioClick;
    public final Action onPlayPauseClick;
    public final Action onLockClick;
    public final float controlsAlpha;
    public final int width;
    public final int height;
    public final float minVolume;
    public final float maxVolume;
    public final ButtonLabelContent uiState;
    public final ValueCallback onFullscreenClick;
    public final ValueCallback onSubtitleClick;
    public final ValueCallback onNextClick;
    public final ValueCallback onPreviousClick;
    public final ValueCallback onSpeedClick;
    public final ValueCallback onResizeClick;
    public final ValueCallback onRotateClick;
    public final PlaybackState overlayState;
    /**
     * The four change-flag words must stay in the order changedFlags, changedFlags1,
     * changedFlags2, changedFlags3, because that order matches the final four arguments of the
     * replayed call.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Parameter order mirrors the overlay call in invoke one for one. Adding or moving a parameter
     * means editing both places and the field list together. Neighbouring parameters that share a
     * type, such as positionMs and durationMs or minVolume and maxVolume, would still compile if
     * swapped.
     */
    public VideoPlayerScreenComposable(boolean isFullscreen, String title, boolean isLive, boolean isMuted, long positionMs, long durationMs, float speedRatio, float brightness, ExoPlayer player, List streams, Action onBackClick, ValueCallback onSeekTo, Action onSettingsClick, Action onCastClick, Action onCloseClick, Action onReplayClick, ValueCallback onVolumeChange, ValueCallback onSeekChange, Action onForwardClick, Action onAudioClick, Action onPlayPauseClick, Action onLockClick, float controlsAlpha, int width, int height, float minVolume, float maxVolume, ButtonLabelContent uiState, ValueCallback onFullscreenClick, ValueCallback onSubtitleClick, ValueCallback onNextClick, ValueCallback onPreviousClick, ValueCallback onSpeedClick, ValueCallback onResizeClick, ValueCallback onRotateClick, PlaybackState overlayState, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.isFullscreen = isFullscreen;
        this.title = title;
        this.isLive = isLive;
        this.isMuted = isMuted;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speedRatio = speedRatio;
        this.brightness = brightness;
        this.player = player;
        this.streams = streams;
        this.onBackClick = onBackClick;
        this.onSeekTo = onSeekTo;
        this.onSettingsClick = onSettingsClick;
        this.onCastClick = onCastClick;
        this.onCloseClick = onCloseClick;
        this.onReplayClick = onReplayClick;
        this.onVolumeChange = onVolumeChange;
        this.onSeekChange = onSeekChange;
        this.onForwardClick = onForwardClick;
        this.onAudioClick = onAudioClick;
        this.onPlayPauseClick = onPlayPauseClick;
        this.onLockClick = onLockClick;
        this.controlsAlpha = controlsAlpha;
        this.width = width;
        this.height = height;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
        this.uiState = uiState;
        this.onFullscreenClick = onFullscreenClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.onSpeedClick = onSpeedClick;
        this.onResizeClick = onResizeClick;
        this.onRotateClick = onRotateClick;
        this.overlayState = overlayState;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets its lowest bit set before updateChangedFlags. For example,
        // a stored changedFlags of 6 becomes 7 here. The other three words are normalized exactly
        // as stored.
        int flags = this.changedFlags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        int flags1 = this.changedFlags1;
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(flags1);
        int flags2 = this.changedFlags2;
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags2);
        int flags3 = this.changedFlags3;
        // The composer is the one received by invoke, not one captured at construction, so the
        // replay records into whichever composition is currently running.
        VideoPlayerKt.videoControlsOverlay(this.isFullscreen, this.title, this.isLive, this.isMuted, this.positionMs, this.durationMs, this.speedRatio, this.brightness, this.player, this.streams, this.onBackClick, this.onSeekTo, this.onSettingsClick, this.onCastClick, this.onCloseClick, this.onReplayClick, this.onVolumeChange, this.onSeekChange, this.onForwardClick, this.onAudioClick, this.onPlayPauseClick, this.onLockClick, this.controlsAlpha, this.width, this.height, this.minVolume, this.maxVolume, this.uiState, this.onFullscreenClick, this.onSubtitleClick, this.onNextClick, this.onPreviousClick, this.onSpeedClick, this.onResizeClick, this.onRotateClick, this.overlayState, composer, updatedFlags, updatedFlags1, updatedFlags2, RecomposeScopeImplKt.updateChangedFlags(flags3));
        return Unit.INSTANCE;
    }
}
