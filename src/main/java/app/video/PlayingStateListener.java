/*
 * Bridges ExoPlayer events into two Compose states. isPlaying mirrors the player's playing flag,
 * and isLoading follows the playback state and is also cleared when playback starts.
 */
package app.video;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;

public final class PlayingStateListener implements Player.Listener {
    public final MutableState isLoading;
    public final MutableState isPlaying;

    public PlayingStateListener(MutableState isLoading, MutableState isPlaying) {
        this.isLoading = isLoading;
        this.isPlaying = isPlaying;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        this.isPlaying.setValue(Boolean.valueOf(isPlaying));
        // Only a change to playing clears loading. Pausing leaves isLoading as the playback-state
        // handler last set it.
        if (isPlaying) {
            this.isLoading.setValue(Boolean.FALSE);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        // Buffering (2) or idle (1) counts as loading
        this.isLoading.setValue(Boolean.valueOf(playbackState == 2 || playbackState == 1));
    }
}
