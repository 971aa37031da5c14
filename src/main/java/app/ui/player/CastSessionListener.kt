/*
 * Mirrors the Cast session lifecycle into Compose state owned by the caller, so the player UI
 * reads connection status, status text, error text and retry flags from the MutableState fields
 * passed in here. Each SessionManagerListener callback writes some of those states. A start
 * failure also ends the session, unselects the route and rescans through refreshCastDevices, then
 * calls onStartFailed before onEnded. A successful start registers castListener on the session's
 * remote media client and, only when reconnectEnabled is true, passes most constructor values on
 * to startPlayback. onSessionEnded unregisters castListener again.
 */
package app.ui.player

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import cast.session.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.dortedor.lovercast.R

/**
 * Most constructor values are shared state owned by the caller. Apart from reading
 * reconnectEnabled, this listener only writes them, and it forwards the same instances unchanged
 * to startPlayback and refreshCastDevices.
 */
class CastSessionListener(
    val context: Context,
    val statusText: MutableState<String>,
    val castListener: CastStatusHandler,
    val connecting: MutableState<Boolean>,
    val reconnectEnabled: MutableState<Boolean>,
    val devices: List<CastRouteItem>,
    val onSessionReady: () -> Unit,
    val retryCount: Int,
    val retryDelayMs: Long,
    val errorText: MutableState<String>,
    val dialogShown: MutableState<Boolean>,
    val pendingRetry: MutableState<Boolean>,
    val dismissed: MutableState<Boolean>,
    val lastSessionId: MutableState<String>,
    val routeSelected: MutableState<Boolean>,
    val scanning: MutableState<Boolean>,
    val appId: String,
    val onStartFailed: () -> Unit,
    val onEnded: () -> Unit,
    val sessionManager: CastContext?,
    val mediaRouter: MediaRouter,
    val sessionActive: MutableState<Any?>,
    val callbackHandler: g2.w,
    val errorFlag: MutableState<Boolean>,
    val cancelled: MutableState<Boolean>,
) : SessionManagerListener<CastSession> {

    override fun onSessionStarting(session: CastSession) {
        statusText.value = context.getString(R.string.cast_connecting)
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        connecting.value = false
        // The numeric reason code is formatted as text into cast_error_recover after connecting is
        // cleared, so the UI stops showing a live connection.
        errorText.value = context.getString(R.string.cast_error_recover, reason.toString())
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        connecting.value = false
        dialogShown.value = false
        pendingRetry.value = false
        // Resets the connection, dialog, retry and active-session state so that nothing still
        // refers to the failed session.
        sessionActive.value = null
        Log.w("AndroidTvCast", "Cast session start failed: $error")
        // Drop the failed session and fall back from the selected route before rescanning.
        sessionManager?.sessionManager?.endCurrentSession(true)
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        refreshCastDevices(mediaRouter, context, callbackHandler, errorFlag, cancelled, statusText)
        // onStartFailed always runs before onEnded.
        onStartFailed()
        onEnded()
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        connecting.value = true
        session.remoteMediaClient?.registerCallback(castListener)
        statusText.value = context.getString(
            R.string.cast_connected_to,
            session.castDevice?.friendlyName ?: context.getString(R.string.cast_tv_fallback)
        )
        if (reconnectEnabled.value) {
            // Only a fresh start reaches startPlayback; onSessionResumed restores status and
            // callbacks but does not call it.
            startPlayback(
                devices,
                context,
                onSessionReady,
                retryCount,
                retryDelayMs,
                errorText,
                connecting,
                dialogShown,
                pendingRetry,
                dismissed,
                reconnectEnabled,
                lastSessionId,
                routeSelected,
                scanning,
                statusText,
                appId,
                onStartFailed,
                onEnded,
                0
            )
        }
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        connecting.value = true
        session.remoteMediaClient?.registerCallback(castListener)
        statusText.value = context.getString(
            R.string.cast_connected_to,
            session.castDevice?.friendlyName ?: context.getString(R.string.cast_tv_fallback)
        )
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        connecting.value = false
        session.remoteMediaClient?.unregisterCallback(castListener)
        statusText.value = context.getString(R.string.cast_select_device)
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        // A failed resume only clears connecting, and statusText keeps its last value.
        connecting.value = false
    }
}
