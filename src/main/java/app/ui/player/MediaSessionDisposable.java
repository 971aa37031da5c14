/*
 * Tears down a media session when its DisposableEffect ends. For every kind value, it first clears
 * the static PlaybackService.activeSession reference and then releases the captured session.
 */
package app.ui.player;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.session.MediaSession;

import com.dortedor.lovercast.android.ui.player.PlaybackService;

public final class MediaSessionDisposable implements DisposableEffectResult {
    public final int kind;
    public final MediaSession $mediaSession;

    public MediaSessionDisposable(int kind, MediaSession mediaSession) {
        this.kind = kind;
        this.$mediaSession = mediaSession;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Clearing the shared reference first means activeSession is already null by the
                // time release runs on this session.
                PlaybackService.activeSession = null;
                this.$mediaSession.release();
                return;
            default:
                PlaybackService.activeSession = null;
                this.$mediaSession.release();
                return;
        }
    }
}
