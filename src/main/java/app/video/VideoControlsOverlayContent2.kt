/*
 * Holds every value the controls overlay needs and, when invoked inside an
 * AnimatedVisibilityScope, composes VideoControlsOverlayContent with all of them under a
 * right-to-left layout direction. It adds no state or logic of its own: the state holders it
 * carries are shared with the caller, so writes made through them are seen by the caller.
 */
package app.video

import android.content.Context
import android.media.AudioManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Envuelve el overlay de controles con dirección de layout RTL.
 */
internal class VideoControlsOverlayContent2(
    val drawerState: DrawerState,
    val scrimAlpha: Float,
    val currentIndex: Int,
    val pageIndex: Int,
    val sliderWidth: Float,
    val sliderHeight: Float,
    val onSeek: (Float) -> Unit,
    val onVolumeChange: (Float) -> Unit,
    val onSpeedChange: (Float) -> Unit,
    val onTrackSelect: (TrackItem) -> Unit,
    val onQualityChange: (Int) -> Unit,
    val onPlayPause: () -> Unit,
    val onFullscreen: () -> Unit,
    val videoUrl: String,
    val isControlsVisible: MutableState<Boolean>,
    val player: ExoPlayer,
    val context: Context,
    val playbackState: PlaybackState,
    val scope: CoroutineScope,
    val isPlaying: MutableState<Boolean>,
    val selectedPosition: MutableIntState,
    val showSettings: MutableState<Boolean>,
    val showTracks: MutableState<Boolean>,
    val showSpeed: MutableState<Boolean>,
    val onDismiss: () -> Unit,
    val onOpenTracks: () -> Unit,
    val onOpenSpeed: () -> Unit,
    val onOpenQuality: () -> Unit,
    val onHideOverlay: () -> Unit,
    val isLive: Boolean,
    val isMuted: Boolean,
    val resizeMode: Int,
    val audioManager: AudioManager,
    val volumeLevel: MutableIntState,
    val positionMs: Long,
    val durationMs: Long,
    val onError: (String) -> Unit,
    val onReady: (Long) -> Unit,
    val density: Float,
    val progressFraction: MutableFloatState,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The direction applies to everything composed inside, so start-aligned content and rows
        // are mirrored; a child that needs left-to-right must provide its own direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Arguments are positional and must stay in the exact order of
            // VideoControlsOverlayContent's parameters; neighbours of the same type, such as
            // sliderWidth and sliderHeight, the three (Float) -> Unit callbacks or the Boolean
            // state holders, would still compile if swapped and would silently change which value
            // drives which control.
            VideoControlsOverlayContent(
                drawerState, scrimAlpha, currentIndex, pageIndex, sliderWidth, sliderHeight,
                onSeek, onVolumeChange, onSpeedChange, onTrackSelect, onQualityChange,
                onPlayPause, onFullscreen, videoUrl, isControlsVisible, player, context,
                playbackState, scope, isPlaying, selectedPosition, showSettings, showTracks, showSpeed,
                onDismiss, onOpenTracks, onOpenSpeed, onOpenQuality, onHideOverlay,
                isLive, isMuted, resizeMode, audioManager, volumeLevel, positionMs, durationMs,
                onError, onReady, density, progressFraction,
            )
        }
    }
}
