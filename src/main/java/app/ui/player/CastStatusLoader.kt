/*
 * Reads the Cast framework's current session once, copies its connection state and a "connected
 * to" label into Compose state, records any startup error, and then calls refreshCastDevices with
 * the same state holders. It is a suspending function value over a CoroutineScope, so the caller
 * decides where it runs.
 */
package app.ui.player

import android.content.Context
import androidx.compose.runtime.MutableState
import app.media.CastListener
import com.google.android.gms.cast.framework.CastContext
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope

class CastStatusLoader(
    private val context: Context,
    private val connected: MutableState<Boolean>,
    private val connectedText: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val player: PlayerViewModel,
    private val castListener: CastListener,
    private val loading: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from getSharedInstance becomes a failed Result, so the error step and the
        // refresh below still run.
        val sessionResult = runCatching { CastContext.getSharedInstance(context.applicationContext) }
        if (sessionResult.isSuccess) {
            val session = sessionResult.getOrThrow()
            val activeCastSession = session.sessionManager.currentCastSession
            val isConnected = activeCastSession != null && activeCastSession.isConnected
            connected.value = isConnected
            // When the session is not connected, the label keeps its old value and is not cleared.
            if (connected.value) {
                // Falls back to the generic TV string when the session, device or name is null.
                val deviceName = activeCastSession?.castDevice?.friendlyName
                    ?: context.getString(R.string.cast_tv_fallback)
                connectedText.value = context.getString(R.string.cast_connected_to, deviceName)
            }
        }

        // Only a failure writes the error; a success leaves any earlier message in place.
        sessionResult.exceptionOrNull()?.let { error ->
            errorMessage.value = error.message ?: context.getString(R.string.cast_error_start)
        }

        refreshCastDevices(
            player,
            context,
            castListener,
            loading,
            dialogVisible,
            connectedText,
        )
    }
}
