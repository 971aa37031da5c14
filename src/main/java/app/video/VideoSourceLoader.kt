/*
 * Loads a recorded session into the player: when enabled, it takes the folder from the URL, builds
 * the segment sources on the IO dispatcher, then sets, prepares and optionally seeks the player
 * back on the caller's dispatcher.
 */
package app.video

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VideoSourceLoader(
    private val isEnabled: Boolean,
    private val url: String,
    private val player: ExoPlayer,
    private val startPositionMs: Long,
) {
    suspend operator fun invoke() {
        if (!isEnabled) return
        // La carpeta de la grabación viene en el parámetro `dir` de la URL.
        val dir = runCatching { Uri.parse(url).getQueryParameter("dir") }.getOrNull()
        val directory = dir?.takeUnless { it.isBlank() }?.let { File(it) } ?: return
        val sources = withContext(Dispatchers.IO) {
            SegmentPlaylistBuilder(directory, url).build()
        }
        if (sources.isNotEmpty()) {
            player.setMediaSources(sources)
            player.prepare()
            // A start position of zero or less keeps the default start.
            if (startPositionMs > 0)
                player.seekTo(startPositionMs)
        }
    }
}
