/*
 * Runs one of four suspend bodies chosen by kind, casting captured and arg to the types that
 * branch expects. A mismatched kind and payload throws ClassCastException. Kind 1 refreshes the
 * session through a TokenRefresher taken from Koin. Kind 2 moves a LogoDetector into calibration.
 * Kind 3 sends a one-time HEAD request. Any other kind emits the argument to a FlowCollector.
 */
package app.main

import android.util.Log
import fenravia.DetectionPhase
import fenravia.LogoDetector
import app.auth2.TokenRefresher
import app.network3.BaseUrlResolver
import app.network3.IptvRepository
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import org.koin.core.Koin

/**
 * Cuerpo común de varias lambdas suspendidas, elegido por [kind]; [captured] y [arg] son los
 * valores capturados y el argumento de la lambda llega en `invoke`.
 */
@Suppress("UNCHECKED_CAST")
class ResumableStep(val kind: Int, val captured: Any?, val arg: Any? = null) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? = when (kind) {
        1 -> {
            val token = (captured as Koin).get<TokenRefresher>()
            // A null argument calls ensureFreshSession; a non-null one is passed to
            // refreshSession.
            val curret = value as String?
            if (curret == null) token.ensureFreshSession() else token.refreshSession(curret)
        }
        // --- arranque del detector de logo ---
        2 -> {
            val det = arg as LogoDetector
            val match = det.frameProvider.locate(det.channelKey, captured as List<*>)
            // Only a confident match gives a corner; otherwise restrictedCorners keeps its
            // previous value.
            val corner = match?.let { lr ->
                if (lr.confident) lr.corner else null
            }
            if (corner != null) {
                det.restrictedCorners = corner
                Log.i("FenraVia", "[${det.channelName}] bootstrap: logo en $corner ('${match?.text}') → CALIBRATING solo esa esquina")
            } else {
                Log.w("FenraVia", "[${det.channelName}] bootstrap sin esquina fiable → CALIBRATING 4 esquinas (fallback)")
            }
            // The map, frame count and stabilizer are cleared before the phase changes, so
            // CALIBRATING starts from nothing.
            det.calibrationMap = null
            det.calibrationFrames = 0
            det.stabilizer.reset()
            det.setPhase(DetectionPhase.CALIBRATING)
            Unit
        }
        // --- petición HEAD única para preparar la conexión; el resultado va envuelto en Result ---
        3 -> {
            val repo = captured as IptvRepository
            // Exceptions become a failure Result; each early return gives success with Unit.
            runCatching {
                val prov = repo.providerRepository.getActiveProvider() ?: return@runCatching
                val baseUrl = prov.baseUrl
                if (!BaseUrlResolver.requiresWarmup(baseUrl)) return@runCatching
                // Only the first caller to flip the flag continues, and the flag stays set even if
                // the request then fails.
                if (!repo.started.compareAndSet(false, true)) return@runCatching
                val reachable = repo.baseUrlProvider.resolveBaseUrl(baseUrl)
                // The response is closed unread.
                repo.httpClient.newCall(
                    Request.Builder().url(reachable).head().header("User-Agent", "IPTVSmartersPro").build(),
                ).execute().close()
            }
        }
        else -> {
            (captured as FlowCollector<Any?>).emit(value)
            Unit
        }
    }
}
