package app.ui.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.catalog.SeriesDetailUiState
import app.model.Series
import app.model.SeriesDetail
import app.sync.TitleCleaner
import app.ui.common.RatingComponents
import app.util.DescriptorFactory
import com.dortedor.lovercast.R

// Archivo: SeriesDetailScreen.kt

/**
 * Bloques de valoración de la serie: con `kind` 0 muestra el bloque de puntuaciones
 * (o un indicador mientras cargan); con cualquier otro valor, la fila secundaria
 * una vez cargadas las valoraciones.
 */
class DetailSectionItem(
    val detail: SeriesDetail,
    val series: Series,
    val uiState: State<SeriesDetailUiState>,
    val kind: Int
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only 0 selects the score block. Every other value takes the else branch.
        when (kind) {
            0 -> {
                if (uiState.value.isRatingsLoading) {
                    DetailBlockLoading(stringResource(R.string.detail_loading_rating))
                } else {
                    // Si el detalle no trae año se usa el de la serie
                    val cleanYear = if (detail.year.isBlank()) series.year else detail.year
                    // The descriptor pairs the cleaned series name with the detail's year. A blank
                    // detail year falls back to the series year.
                    val req = DescriptorFactory.titleWithYear(TitleCleaner.cleanTitle(series.name), cleanYear)
                    RatingComponents.RatingBlock(
                        detail.imdbRating,
                        detail.imdbVotes,
                        detail.filmaffinityRating,
                        detail.filmaffinityVotes,
                        uiState.value.proReviews,
                        uiState.value.faUnavailable,
                        detail.imdbPopularity,
                        req,
                        "series"
                    )
                }
            }
            else -> {
                // While ratings load, this row renders nothing. Kind 0 shows a loading block in
                // that case instead.
                if (!uiState.value.isRatingsLoading) {
                    // Same year fallback and cleaned title as kind 0, so both rows build the same
                    // descriptor for this series.
                    val cleanYear = if (detail.year.isBlank()) series.year else detail.year
                    RatingComponents.FriendsRatingsRow(
                        DescriptorFactory.titleWithYear(TitleCleaner.cleanTitle(series.name), cleanYear)
                    )
                }
            }
        }
    }
}
