package ui.auth

import android.util.Log
import fenravia.DetectionPhase
import fenravia.LogoState
import app.model.Channel2
import app.sync.SyncRepositoryBase
import app.ui.player.LivePlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlin.time.TimeSource

/**
 * Watches an ad cut: after 150 s it goes back to the cut channel and checks after 15 s whether
 * the logo is present again. While it is missing it returns to [tStart] and retries every 60 s.
 */
internal fun adCutMonitor(
    viewModel: LivePlayerViewModel,
    pingTime: Long,
    tStart: Channel2,
): suspend CoroutineScope.() -> Unit = monitor@{
    if (!isActive) {
        viewModel.channelJob = null
        return@monitor
    }
    // The cut channel is read only after this wait, so a cut cleared during these 150 s ends the
    // monitor without retuning.
    delay(150_000L)

    var channel = viewModel.fenraViaChannelA
    if (channel == null) {
        viewModel.channelJob = null
        return@monitor
    }
    Log.i("FenraVia", "sondeo: vuelvo a ${channel.name} para ver si acabó el corte")
    viewModel.switchChannel(channel)
    viewModel.currentChannel?.paused = false
    // Gives the resumed detector 15 s of frames before its logo state is checked.
    delay(15_000L)

    while (true) {
        val detector = viewModel.currentChannel
        if (detector != null && detector.stabilizer.state == LogoState.PRESENT) {
            // Logo volvió → corte terminado.
            Log.i("FenraVia", "sondeo: logo presente en ${channel!!.name} → corte terminado")
            viewModel.setTransitioning(false)
            break
        }

        // Protección: si el corte lleva más de 6 min (360.000 ms) sin que vuelva el logo, es
        //   falso positivo: recalibrar en vez de quedarse en bucle eterno.
        if (System.currentTimeMillis() - pingTime > 360_000L) {
            Log.w("FenraVia", "corte > 6 min sin volver el logo → falso positivo; me quedo en ${channel!!.name} y recalibro")
            // Stays on the cut channel instead of returning to tStart, so recalibration runs
            // there.
            viewModel.switchChannel(channel)
            viewModel.setTransitioning(false)
            val current = viewModel.currentChannel
            if (current != null) {
                Log.w("FenraVia", "[${current.channelKey}] recalibrando: máscara descartada (falso positivo probable)")
                // Un corte de más de 6 min indica falso positivo en VIVO: invalidar la máscara
                current.storage.prefs.edit().remove(current.channelKey).apply()
                // Clears in-memory calibration as well as the stored entry, so calibration starts
                // from zero frames.
                current.mask = null
                current.bestCorner = null
                current.calibrationMap = null
                current.calibrationFrames = 0
                current.stabilizer.reset()
                current.paused = false
                current.setPhase(DetectionPhase.CALIBRATING)
            }
            break
        }

        Log.i("FenraVia", "sondeo: sigue sin logo → vuelvo a ${tStart.name}, reintento en 60s")
        viewModel.currentChannel?.paused = true // pausar detección mientras se sondea
        viewModel.switchChannel(tStart)
        if (!isActive) {
            break
        }
        delay(60_000L)

        // re-sintonizar el canal del corte para ver si ya volvió.
        channel = viewModel.fenraViaChannelA ?: break
        Log.i("FenraVia", "sondeo: vuelvo a ${channel.name} para ver si acabó el corte")
        viewModel.switchChannel(channel)
        viewModel.currentChannel?.paused = false
        delay(15_000L)
    }
    // Every break reaches this line, so each normal exit clears channelJob.
    viewModel.channelJob = null
}

/**
 * Waits [delayMillis], records the sync time mark under the repository lock and then runs [block].
 */
internal fun delayedSyncBlock(
    delayMillis: Long,
    repository: SyncRepositoryBase,
    block: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    repository.lock.withLock {
        // The monotonic mark is not affected by wall-clock changes, and writing it under the mutex
        // keeps it in step with other holders of the lock.
        repository.lastError = TimeSource.Monotonic.markNow()
    }
    block()
}
