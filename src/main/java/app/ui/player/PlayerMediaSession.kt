package app.ui.player

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import app.model.Channel
import com.dortedor.lovercast.android.ui.player.PlaybackService

/** Media session of the player screen; the playback notification takes its style from it. */
object PlayerMediaSession {
    fun create(context: Context, player: Player, title: String, channel: Channel?): MediaSession =
        MediaSession.Builder(context, player)
            .setId("player:" + (channel?.id ?: title))
            .build()
            .also { PlaybackService.activeSession = it }
}
