package app.ui.player

import android.os.SystemClock
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.playbackWatchdog(owner: LivePlayback) {
  // Checks the live player once per second while it should be playing and
  // schedules a reconnect when the playhead stops moving, when no video frames
  // are rendered, or when the accumulated drift behind the live edge is too large.
  while (isActive) {
    // The delay comes first, so the first check runs one second after start, and a missing player
    // just waits for the next tick.
    delay(1_000)
    val p = owner.player ?: continue
    val now = SystemClock.elapsedRealtime()
    val shouldPlay = p.isPlaying && p.playWhenReady && p.playbackState == Player.STATE_READY &&
      !owner.loadingState.value
    val pos = p.currentPosition
    if (!shouldPlay) {
      // Not playing: reset the baselines so a resume does not trigger at once.
      owner.lastFrameCheck = pos
      owner.monitorStartMs = now
      // -1 marks missing decoder counters; the frame check below only runs while the count is
      // non-negative.
      owner.lastRenderedFrames = p.videoDecoderCounters?.renderedOutputBufferCount?.toLong() ?: -1L
      owner.lastCheckMs = now
      continue
    }

    // Playhead frozen while it should be playing.
    if (pos != owner.lastFrameCheck) {
      owner.lastFrameCheck = pos
      owner.monitorStartMs = now
    } else if (now - owner.monitorStartMs >= 5_000L) {
      // While a reconnect is in flight the start time is not reset, so a still-frozen playhead
      // triggers on the first tick after it ends.
      val busy = owner.reconnectJob?.isActive == true
      if (!busy) {
        Log.i("MobilePlayback", "silent live freeze (pos detenida ${now - owner.monitorStartMs}ms) → reconnect")
        // Resetting the start time spaces repeated freeze reconnects at least 5 s apart while the
        // position stays put.
        owner.monitorStartMs = now
        owner.scheduleReconnect(0, "silent-freeze", false)
      }
    }

    // Video frames stopped while a video track is selected.
    val videoSelected = p.currentTracks.groups.any { g ->
      g.type == C.TRACK_TYPE_VIDEO && (0 until g.length).any { g.isTrackSelected(it) }
    }
    val rendered = p.videoDecoderCounters?.renderedOutputBufferCount?.toLong() ?: -1L
    if (rendered >= 0L && videoSelected) {
      if (rendered != owner.lastRenderedFrames) {
        owner.lastRenderedFrames = rendered
        owner.lastCheckMs = now
      } else if (now - owner.lastCheckMs >= 8_000L) {
        // Every second consecutive video freeze also asks for a rebuild.
        val busy = owner.reconnectJob?.isActive == true
        if (!busy) {
          // With the reset at 2, successive video freezes alternate: reconnect, rebuild,
          // reconnect, rebuild.
          owner.checkCount++
          val rebuild = owner.checkCount >= 2
          if (rebuild) owner.checkCount = 0
          Log.w("MobilePlayback", "video congelado (${now - owner.lastCheckMs}ms sin frames, audio sigue) →" +
            if (rebuild) " rebuild+reconnect" else " reconnect")
          owner.lastCheckMs = now
          owner.scheduleReconnect(0, "video-freeze", rebuild)
        }
      }
    }

    // Re-sync to the live edge once the accumulated drift is large enough.
    if (owner.stallStartMs >= 90_000L && now - owner.restartedAtMs >= 30_000L) {
      val busy = owner.reconnectJob?.isActive == true
      if (!busy) {
        Log.i("MobilePlayback", "re-sync al directo (deriva acumulada ${owner.stallStartMs}ms)")
        owner.scheduleReconnect(0, "live-resync", false)
      }
    }
  }
}
