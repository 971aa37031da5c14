/*
 * Shows the detail's overview in an expandable synopsis using the teal accent, with 16dp
 * horizontal and 8dp vertical padding.
 */
package app.ui.movies

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.MovieDetail
import app.ui.common.ExpandableSynopsis

/** lambda: synopsis section */
class SynopsisItem(val movie: MovieDetail) {
    @Composable
    fun LazyItemScope.Content() {
        ExpandableSynopsis(
            text = movie.overview,
            color = getTealAccent(),
            modifier = Modifier.padding(16.dp, 8.dp)
        )
    }
}
