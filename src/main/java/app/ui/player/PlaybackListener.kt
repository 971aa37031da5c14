/*
 * Turns Media3 player events into state changes and reconnect decisions on LivePlayerViewModel,
 * which owns all of the shared counters and timestamps. Playback-state changes first run a
 * duration check for rolling playlists and a reset of the probe state. Then come stall tracking,
 * counter resets on READY, and restarting after ENDED. Errors are sorted into three groups: a busy
 * HTTP 458, repeated rejection codes before the first frame, and decoder faults versus other
 * faults. Each group gets its own reconnect delay. The first rendered frame sets restartPending,
 * and later buffering and error handling depend on that flag.
 */
package app.ui.player

import android.os.SystemClock
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource

private const val TAG = "MobilePlayback"

internal class PlaybackListener(
    private val controller: LivePlayerViewModel,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The view model's video flag simply follows the player's playing state.
        controller.setHasVideo(isPlaying)
    }

    // Playlist rodante: al pasar solo al siguiente item se costura con la duracion
    // conocida; si no hay duracion o la costura no se hizo, se rellena la playlist.
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The flag is cleared on every transition, before the early return. This lets a later
        // READY or ENDED run the duration check once for the new item.
        controller.itemSeamed = false
        if (!controller.rollingPlaylist || reason != Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) return
        val p = controller.player ?: return
        val duration = p.duration
        val knownDurationMs = if (duration == C.TIME_UNSET) null else duration
        Log.i(TAG, "live roll: costura al siguiente item (dur=${knownDurationMs}ms)")
        // El guard itemSeamed evita costurar dos veces.
        if (knownDurationMs != null) {
            controller.itemSeamed = true
            // If checkLiveDuration returns true, the refill is skipped. If it returns false, or
            // the duration is unknown, the playlist is refilled.
            if (controller.checkLiveDuration(p, knownDurationMs)) return
        }
        controller.refillPlaylist(p)
    }

    override fun onPlaybackStateChanged(state: Int) {
        // IDLE counts as loading as well as BUFFERING.
        val buffering = state == Player.STATE_BUFFERING || state == Player.STATE_IDLE
        controller.setLoading(buffering)
        if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
            // READY/ENDED con duracion conocida: se comprueba una sola vez por item.
            // Sin duracion (en vivo) y ya listo, se reinicia el estado del sondeo.
            val probeAlive = if (controller.isConnecting()) {
                true
            } else {
                val p = controller.player
                if (p != null) {
                    val duration = p.duration
                    val dur = if (duration == C.TIME_UNSET) null else duration
                    if (dur == null) {
                        // The probe counters are reset only when a probe was actually started,
                        // which is when probeStartedAtMs is above zero.
                        if (p.playbackState == Player.STATE_READY && controller.probeStartedAtMs > 0L) {
                            controller.probeStartedAtMs = 0L
                            controller.probeAttempts = 0
                        }
                        false
                    } else if (!controller.itemSeamed) {
                        controller.itemSeamed = true
                        controller.checkLiveDuration(p, dur)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            if (probeAlive) return
        }
        when (state) {
            Player.STATE_BUFFERING, Player.STATE_IDLE -> {
                // The stall start is stamped only once per stall, and only after the first frame
                // has been seen.
                if (controller.restartPending && controller.pendingStallStartMs == 0L) {
                    controller.pendingStallStartMs = SystemClock.elapsedRealtime()
                }
                if (controller.restartPending) {
                    // Every BUFFERING or IDLE event after the first frame schedules a reconnect in
                    // 5.5 s. If READY arrives in time, it cancels that reconnect.
                    controller.scheduleReconnect(5500L, "stall", rebuildPlayer = false)
                }
            }
            Player.STATE_READY -> {
                val now = SystemClock.elapsedRealtime()
                if (controller.pendingStallStartMs > 0L) {
                    // The stall time is added to stallStartMs. For example, a stall stamped at
                    // 10000 and a READY at 13000 add 3000.
                    controller.stallStartMs += now - controller.pendingStallStartMs
                    controller.pendingStallStartMs = 0L
                }
                controller.restartedAtMs = now
                controller.setBusy(false)
                controller.errorCount = 0
                controller.cancelReconnect()
                // The retry count is cleared only once more than 60 s have passed since the retry
                // window opened.
                if (controller.retryCount > 0 && now - controller.retryWindowStartMs > 60000L) {
                    controller.retryCount = 0
                    controller.retryWindowStartMs = 0L
                }
            }
            Player.STATE_ENDED -> {
                // When an item ends, the player goes back to position 0 and is prepared again
                // instead of stopping.
                controller.player?.seekTo(0L)
                controller.player?.prepare()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        var cause: Throwable? = error
        // This walks the cause chain to the first InvalidResponseCodeException, or to null if the
        // chain has none.
        while (cause != null && cause !is HttpDataSource.InvalidResponseCodeException) {
            cause = cause.cause
        }
        // A 458 response marks the connection as busy and gets a longer 8 s delay, with the player
        // kept as it is.
        val busy = (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode == 458
        if (busy) {
            controller.setBusy(true)
            controller.scheduleReconnect(8000L, "connection-busy", rebuildPlayer = false)
            return
        }

        // Si el proveedor rechaza el canal con un codigo HTTP conocido antes del primer
        // frame, al tercer intento se avisa y se deja de reintentar.
        var httpCause: Throwable? = error
        while (httpCause != null && httpCause !is HttpDataSource.InvalidResponseCodeException) {
            httpCause = httpCause.cause
        }
        val httpCode = (httpCause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        val isUnavailableCode = httpCode != null && httpCode in LivePlayerViewModel.retryableHttpCodes
        // Strikes are counted only before the first frame, because onRenderedFirstFrame sets
        // restartPending.
        if (isUnavailableCode && !controller.restartPending) {
            controller.strikeCount++
            if (controller.strikeCount >= 3) {
                // If no player exists, nothing is flagged, but the method still returns without a
                // reconnect.
                controller.player?.let { p ->
                    Log.w(TAG, "el proveedor rechaza el canal (HTTP $httpCode x${controller.strikeCount}) → aviso y dejo de reintentar")
                    controller.channelRejected.value = true
                    controller.releasePlayer(p)
                }
                return
            }
        }

        // Decoder faults rebuild the player, while every other error reconnects on the same
        // player. Both happen after 700 ms.
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
            -> {
                Log.w(TAG, "live decoder error code=${error.errorCode} → rebuild+reconnect")
                controller.scheduleReconnect(700L, "decoder-error", rebuildPlayer = true)
            }
            else -> controller.scheduleReconnect(700L, "player-error", rebuildPlayer = false)
        }
    }

    override fun onRenderedFirstFrame() {
        // Setting this flag turns on stall tracking and turns off strike counting. Cancelling
        // removes any reconnect that was still pending from the connecting phase.
        controller.restartPending = true
        controller.cancelReconnect()
    }
}
