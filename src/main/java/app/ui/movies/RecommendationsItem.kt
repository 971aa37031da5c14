/*
 * Draws the recommendations block of a movie detail list. It shows a loading message while uiState
 * reports recommendations loading, an empty placeholder when the list is empty, or otherwise the
 * recommendations row with clicks forwarded to onMovieClick.
 */
package app.ui.movies

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dortedor.lovercast.R

import app.catalog.MovieDetailUiState
import app.model.Movie
import app.model.MovieDetail

class RecommendationsItem(
    val recommendations: MovieDetail,
    val onMovieClick: (Movie) -> Unit,
    val uiState: State<MovieDetailUiState>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The loading flag is read from uiState during composition, so the block recomposes when
        // it changes; the recommendation list itself is fixed at construction.
        val loading = uiState.value.isRecommendationsLoading
        val detail = recommendations
        // Loading message, empty message or the recommendations row
        if (loading) {
            DetailBlockLoading(stringResource(R.string.detail_loading_recommendations))
        } else if (detail.recommendations.isEmpty()) {
            DetailBlockEmpty(null)
        } else {
            RecommendationsRow(detail.recommendations, onMovieClick)
        }
        // The gap is 56 dp only after the empty placeholder and 32 dp otherwise; loading with an
        // empty list still gives 32.
        Spacer(Modifier.height((if (!loading && detail.recommendations.isEmpty()) 56 else 32).dp))
    }
}
