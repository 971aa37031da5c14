/*
 * Makes one delayed reconnect attempt for live or on-demand playback. The view model owns the
 * retry counters and the scheduling. After the wait, the attempt may instead hand back to
 * scheduleReconnect, either when a stall's buffer has kept growing or when the stream host is rate
 * limited. Otherwise it counts the attempt, restarts the source and resets the progress tracking.
 * If any of this throws, another try is scheduled after 700 ms.
 */
package app.ui.player

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.remote.RelayRateLimiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Reconexión automática del live tras [delayMs]. Si en un "stall" el buffer sigue
 *  progresando, o el host está limitado, solo se vuelve a programar la vigilancia;
 *  si la reconexión falla, se reprograma al poco. */
internal suspend fun reconnectToChannel(
    scope: CoroutineScope,
    controller: LivePlayerViewModel,
    player: ExoPlayer,
    isLive: Boolean,
    url: String,
    reason: String,
    delayMs: Long,
    bufferedAtSchedule: Long,
) {
    delay(delayMs)
    // Stops if the scope is no longer active after the wait.
    if (!scope.isActive) return

    // A negative buffered value means no baseline was recorded, so the progress check is skipped.
    if (reason == "stall" && bufferedAtSchedule >= 0L) {
        val progress = player.bufferedPosition - bufferedAtSchedule
        // For example, if 10000 ms was buffered when this was scheduled and 12500 ms is buffered
        // now, progress is 2500, which is over 2000. No reconnect happens, and the stall is
        // checked again in 5.5 s.
        if (player.playbackState == Player.STATE_BUFFERING && progress > 2000L) {
            Log.i("MobilePlayback", "rebuffer progresa (+${progress}ms) → sin reconexión, re-vigilo")
            controller.reconnectJob = null
            controller.scheduleReconnect(5500L, "stall", false)
            return
        }
    }

    // Gate por host ANTES de intentar.
    val host = runCatching { Uri.parse(url).host }.getOrNull()
    // runCatching turns an unparseable URL into a null host, which skips the rate-limit gate.
    if (host != null && RelayRateLimiter.isRateLimited(host)) {
        controller.reconnectJob = null
        controller.scheduleReconnect(30000L, reason, isLive)
        return
    }

    // The pre-increment means the attempt number stored and logged is the new count.
    // totalReconnects counts every attempt that gets past both gates.
    val attempt = ++controller.reconnectAttempts
    controller.totalReconnects++
    controller.attemptState.intValue = attempt
    controller.reconnectJob = null
    Log.i("MobilePlayback", "auto-reconnect live attempt=${controller.reconnectAttempts} reason=$reason")
    // Any exception from restarting, preparing or building the source is caught here, and the
    // progress fields below stay unchanged in that case.
    runCatching {
        controller.playbackStarted = false
        if (isLive) {
            controller.restartPlayback(url)
        } else {
            player.setMediaSource(controller.buildMediaSource(url, null))
            player.prepare()
            player.playWhenReady = true
        }
        // After the new source is issued, the progress baselines are reset to zero and the
        // reconnect start time is recorded.
        controller.lastProgressPosition = 0L
        controller.lastProgressTime = 0L
        controller.reconnectStartedAt = SystemClock.elapsedRealtime()
    }.exceptionOrNull()?.let { e ->
        Log.w("MobilePlayback", "auto-reconnect failed: ${e.message}")
        controller.scheduleReconnect(700L, "reconnect-failed", false)
    }
}
