/*
 * Builds the lazy-list item for a movie's director. It chooses between a loading placeholder, the
 * director's name and an empty block. uiState.value is read inside the returned lambda, so a
 * change to isCastLoading triggers recomposition.
 */
package app.ui.movies

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.MovieDetailUiState
import app.model.MovieDetail
import com.dortedor.lovercast.R

internal fun DirectorSectionItem(
    movie: MovieDetail,
    uiState: State<MovieDetailUiState>
): @Composable LazyItemScope.() -> Unit = {
    val loading = uiState.value.isCastLoading
    val director = movie.director
    // While loading, a missing director shows a placeholder instead of the empty block.
    if (loading && director.isNullOrBlank()) {
        DetailBlockLoading(stringResource(R.string.detail_loading_director))
    } else if (!director.isNullOrBlank()) {
        // Reached whenever the director is non-blank, whether or not loading is still in progress.
        Text(
            text = director,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White.copy(alpha = 0.85f),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    } else {
        // Reached only when loading has finished and the director is still null or blank.
        DetailBlockEmpty(null)
    }
}
