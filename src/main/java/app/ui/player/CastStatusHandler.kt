/*
 * Turns each Cast media status update into Compose state changes, reached only while a session
 * holder, a current session and a media status all exist. Player state 2 marks playback, 4 marks
 * loading and asks for track selection, and 1 (idle) may move on to the next device in `devices`.
 * The retry count decides what happens on idle: it gives the next attempt number, and if it is
 * non-null, a failed idle also calls both retry callbacks.
 */
package app.ui.player

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.checks.MainThreadGuard
import app.core.CastStatusBase
import app.functions.Action
import cast.session.CastSession
import com.dortedor.lovercast.R

/**
 * Reacts to Cast media status updates and mirrors them into Compose state.
 * After an idle error it retries with the next entry while entries remain.
 */
internal class CastStatusHandler(
    private val castSession: CastSession?,
    private val context: Context,
    private val subsRequested: Boolean,
    private val devices: List<CastRouteItem>,
    private val onRetry: Action,
    private val onRetryAlt: Action,
    private val isConnecting: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val errorText: MutableState<String?>,
    private val deviceName: MutableState<String>,
    private val subsEnabled: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val appId: String,
    private val namespace: String,
    private val mediaUrl: String,
    private val mediaTitle: String,
    private val retryCount: MutableState<Int?>,
    private val onGiveUp: Action,
    private val maxRetries: Int,
    private val startPosition: Long,
    private val mediaReady: MutableState<Boolean>,
    private val sessionActive: MutableState<Boolean>,
    private val loadFailed: MutableState<Boolean>,
    private val channelId: String
) : CastStatusBase() {
    override fun onCastStatus() {
        // Each lookup below ends the update quietly when its value is null, so a status that
        // arrives after the session has closed changes no state.
        val holder = castSession ?: return
        val sessions = holder.sessions
        MainThreadGuard.check()
        if (sessions == null) return
        val session = sessions.currentSession() ?: return
        MainThreadGuard.check()
        val status = session.mediaClient?.mediaStatus() ?: return
        Log.i("AndroidTvCast", "Cast status playerState=${status.playerState} idleReason=${status.idleReason}")
        when (status.playerState) {
            // playing
            2 -> {
                setBoolStateSecond(isConnecting, false)
                setBoolStateThird(isPlaying, false)
                errorText.value = null
                MainThreadGuard.check()
                // The session is looked up again instead of reusing `session`, and when there is
                // none the label falls back to a string resource.
                val current = sessions.currentSession()
                if (current != null) MainThreadGuard.check()
                val deviceLabel = current?.device?.m ?: context.getString(R.string.cast_tv_fallback)
                deviceName.value = deviceLabel
                // The enabling-subtitles message is shown only while subtitles were requested but
                // `subsEnabled` is still false; otherwise the plain playing message is shown.
                val msg = when {
                    subsRequested && !subsEnabled.value -> context.getString(R.string.cast_enabling_subs, deviceLabel)
                    else -> context.getString(R.string.cast_playing_in, deviceLabel)
                }
                statusText.value = msg
            }
            // buffering
            4 -> {
                setBoolStateSecond(isConnecting, false)
                setBoolStateThird(isPlaying, true)
                errorText.value = null
                // Track selection runs on every loading update, so it must cope with being called
                // more than once for the same media.
                selectTracks(subsRequested, appId, namespace, subsEnabled, context, mediaUrl, mediaTitle)
                MainThreadGuard.check()
                val current = sessions.currentSession()
                if (current != null) MainThreadGuard.check()
                val deviceLabel = current?.device?.m ?: context.getString(R.string.cast_tv_fallback)
                statusText.value = context.getString(R.string.cast_loading_in, deviceLabel)
            }
            // idle
            1 -> {
                // A null count counts as zero, so the first failure makes attempts 1; with three
                // devices, 1 < 3 hands over to the next device, and a later count of 2 still does
                // (2 < 3), but a count of 3 does not.
                val attempts = (retryCount.value ?: 0) + 1
                if (status.idleReason == 4 && attempts < devices.size) {
                    statusText.value = context.getString(R.string.cast_trying_alt)
                    refreshCastDevices(
                        devices, context, onGiveUp, maxRetries, startPosition,
                        errorText, mediaReady, isConnecting, isPlaying, retryCount,
                        sessionActive, subsEnabled, deviceName, loadFailed,
                        statusText, channelId, onRetry, onRetryAlt, attempts
                    )
                } else if (retryCount.value != null) {
                    setBoolStateSecond(isConnecting, false)
                    setBoolStateThird(isPlaying, false)
                    // `onRetry` always runs before `onRetryAlt`.
                    onRetry()
                    onRetryAlt()
                }
            }
        }
    }
}
