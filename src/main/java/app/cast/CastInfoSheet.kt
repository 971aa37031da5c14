/*
 * Shows the Cast device dialog for the current stream, handing it the player's title, stream type,
 * start position and audio and subtitle tracks unchanged, and turns the dialog's callbacks into
 * the caller's. Two remembered flags record whether casting started and whether media loaded. The
 * dismiss handler reads both, so a closed sheet reports a stop only between those two events.
 */
package app.cast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.player.AndroidTvCastDialog
import com.dortedor.lovercast.R
import com.google.android.gms.cast.framework.CastContext

/**
 * The VOD player's cast sheet: the Cast device dialog, reporting the device that took the media,
 * or a stop when the sheet closes after casting began but before any media loaded.
 */
@Composable
fun CastInfoSheet(
    urls: List<String>,
    title: String,
    streamType: Int,
    startPositionMs: Long,
    audioLanguage: String?,
    audioLabel: String?,
    subtitleLanguage: String?,
    subtitleLabel: String?,
    subtitlesEnabled: Boolean,
    onCastStarted: () -> Unit,
    onCastDeviceSelected: (String?) -> Unit,
    onCastStopped: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Read during composition because the callbacks below run later, outside the composable scope
    // where LocalContext can be read.
    val context = LocalContext.current
    // Both flags survive recomposition and are only ever set to true, so once media has loaded, a
    // later dismiss never reports a stop.
    val started = remember { mutableStateOf(false) }
    val loaded = remember { mutableStateOf(false) }
    AndroidTvCastDialog(
        urls = urls,
        title = title,
        castStreamType = streamType,
        castStartPositionMs = startPositionMs,
        playerSubtitleLanguageTag = subtitleLanguage,
        playerAudioLanguageTag = audioLanguage,
        playerSubtitleLabel = subtitleLabel,
        playerAudioLabel = audioLabel,
        subtitlesEnabled = subtitlesEnabled,
        onCastStarted = {
            started.value = true
            onCastStarted()
        },
        onSubtitleCastCapabilityChange = {},
        onMediaLoaded = {
            loaded.value = true
            val session = runCatching { CastContext.getSharedInstance(context.applicationContext) }.getOrNull()
                ?.sessionManager?.currentCastSession
            onCastDeviceSelected(session?.castDevice?.friendlyName ?: context.getString(R.string.cast_tv_fallback))
        },
        onDismiss = {
            if (started.value && !loaded.value) onCastStopped()
            onDismiss()
        },
    )
}
