/*
 * Once a track is selected and tracks exist, tries to apply subtitles through selectTracks,
 * polling while Cast has not yet exposed a text track. Every finishing path calls onReady with the
 * selected id and then onDismiss, but only when subtitleTrackState holds a value.
 */
package app.ui.player

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SubtitleTrackWaiter(
    private val subtitlesEnabled: Boolean,
    private val selectedTrack: MutableState<String?>,
    private val trackCount: MutableState<Int>,
    private val onReady: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val subtitleTrackState: MutableState<Int?>,
    private val label: String,
    private val language: String,
    private val trackWaitState: MutableState<Boolean>,
    private val context: Context,
    private val trackKey: String,
    private val trackUri: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val trackId = selectedTrack.value ?: return
        // Nothing happens until at least one track is known.
        if (trackCount.value == 0) return

        // With subtitles off there is nothing to wait for, so it finishes at once.
        if (!subtitlesEnabled) {
            if (subtitleTrackState.value != null) {
                onReady(trackId)
                onDismiss()
            }
            return
        }

        // Hasta 12 intentos, con 500 ms entre ellos, a que Cast exponga una pista de texto.
        repeat(12) {
            if (selectTracks(subtitlesEnabled, label, language, trackWaitState, context, trackKey, trackUri)) {
                if (subtitleTrackState.value != null) {
                    onReady(trackId)
                    onDismiss()
                }
                return
            }
            delay(500L)
        }

        // Reached after twelve failed tries, about six seconds of delay in total; playback then
        // goes on without subtitles.
        Log.w("AndroidTvCast", "No Cast text track was exposed after waiting; continuing playback without forcing subtitles.")

        if (subtitleTrackState.value != null) {
            onReady(trackId)
            onDismiss()
        }
    }
}
