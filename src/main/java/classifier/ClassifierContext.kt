package classifier

import fenravia.DetectionResult
import kotlinx.serialization.json.Json

/**
 * Stand-in for the client of the logo-locate service (its endpoint is not part of this program):
 * it finds no corner, so the detector calibrates all four corners.
 */
class ClassifierContext(val sessionStore: Any?, val tokenRefresher: Any?) {
    val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNUSED_PARAMETER")
    suspend fun locate(channelId: String, frames: List<*>): DetectionResult? = null
}
