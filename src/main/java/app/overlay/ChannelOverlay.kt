package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.fenravia.OverlaySampler
import fenravia.LogoDetector

/** Samples the live player's view for the channel's FenraVia detector while its session runs. */
@Composable
fun ChannelOverlay(playerView: PlayerView?, player: ExoPlayer?, detector: LogoDetector?) {
    LaunchedEffect(playerView, player, detector) {
        if (playerView != null && player != null && detector != null) {
            OverlaySampler(detector, playerView, player).sample(this)
        }
    }
}
