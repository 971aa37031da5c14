/*
 * Draws a thin progress bar for a movie inside a lazy list item: a faint white 8 dp track with a
 * teal fill whose width follows the movie's progress.
 */
package app.ui.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.MovieProgress

/**
 * Holds the flag and progress that Content reads; when fullWidth is true, the bar is drawn full
 * whatever the progress.
 */
class MovieDetailItem(
    val fullWidth: Boolean,
    val progress: MovieProgress,
) {
    @Composable
    fun LazyItemScope.Content() {
        // For example, a progressFraction of 0.25 fills a quarter of the track, while fullWidth
        // forces 1f.
        val fractionValue = if (fullWidth) 1f else progress.progressFraction()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(Color.White.copy(alpha = 0.15f))
        ) {
            // The fill fills the track's height and is drawn over the translucent track.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(fractionValue)
                    .background(getTealAccent())
            )
        }
    }
}
