/*
 * Renders the recommendations item of a series detail list: a loading block, an empty block or a
 * row of recommended series, followed by a gap whose height depends on which of these was shown.
 */
package app.ui.series

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import app.model.Series
import app.model.SeriesDetail
import app.catalog.SeriesDetailUiState

internal class SeriesRecommendationsItem(
    private val recommendations: SeriesDetail,
    private val onSeriesClick: (Series) -> Unit,
    private val loadingState: State<*>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading the value during composition makes this item recompose when the state changes.
        // The value must be a SeriesDetailUiState, or the cast throws.
        val isLoading = (loadingState.value as SeriesDetailUiState).isRecommendationsLoading
        // Loading is checked first, so the loading message shows even while the list is empty.
        when {
            isLoading -> DetailBlockLoading(stringResource(R.string.detail_loading_recommendations))
            recommendations.recommendations.isEmpty() -> DetailBlockEmpty()
            else -> RecommendationsRow(recommendations.recommendations, onSeriesClick)
        }
        // Only the empty block gets 56dp. Loading and a filled row both get 32dp.
        val spacerHeight = if (!isLoading && recommendations.recommendations.isEmpty()) 56.dp else 32.dp
        Spacer(Modifier.height(spacerHeight))
    }
}
