package app.ui.movies

import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp

import com.dortedor.lovercast.R

import app.catalog.MovieDetailUiState
import app.model.Movie
import app.model.MovieDetail

class RecommendationsItem(
    val recommendations: MovieDetail,
    val onMovieClick: (Movie) -> Unit,
    val uiState: State<MovieDetailUiState>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags masked with 0x11 equal 16 and the composer allows skipping, the
        // item keeps its previous output and nothing below runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    274966841,
                    changed,
                    -1,
                    "com.dortedor.lovercast.android.ui.movies.MovieDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MovieDetailScreen.kt:505)",
                )
            }
            val state = uiState
            // Loading is checked first, so an empty list shown while loading gets the loading
            // message, not the empty one.
            val loading = state.value.isLoadingRecommendations
            val detail = recommendations
            // Loading message, empty message or the recommendations row
            if (loading) {
                // Each branch has its own group key, so switching between loading, empty and row
                // replaces that slot instead of reusing the other branch's content.
                composer.startReplaceGroup(-718673958)
                MovieDetailSections.LoadingMessage(
                    composer,
                    0,
                    StringResources_androidKt.stringResource(R.string.detail_loading_recommendations, composer, 0),
                )
                composer.endReplaceGroup()
            } else if (detail.recommendations.isEmpty()) {
                composer.startReplaceGroup(-718669407)
                MovieDetailSections.EmptyMessage(composer, 0, null)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-718667341)
                MovieDetailSections.RecommendationsRow(detail.recommendations, onMovieClick, composer, 0)
                composer.endReplaceGroup()
            }
            // Taller bottom gap when there is nothing to show
            val spacerHeight = (if (!state.value.isLoadingRecommendations && detail.recommendations.isEmpty()) 56 else 32).dp
            // The height is 56 dp only when not loading and the list is empty. Loading with an
            // empty list still gets 32 dp.
            SpacerKt.Spacer(Modifier.height(spacerHeight), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
