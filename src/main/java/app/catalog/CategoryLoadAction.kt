/*
 * Loads one series' detail for a SeriesViewModel. invoke sets detailState from getSeriesDetail,
 * then launches separate follow-up jobs on Dispatchers.Default in the caller's scope: translation,
 * getTmdbInfo, getTmdbItems, direct episodes and two calendars. Each job writes its own field into
 * the current state or the per-series cache through updateState, updateCache and
 * applyCachedDetail.
 */
package app.catalog

import app.model.Series
import app.model.SeriesDetailUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CategoryLoadAction(
    private val viewModel: SeriesViewModel,
    private val series: Series
) {

    /**
     * The launches are not joined, so invoke returns once the base state is set and the jobs
     * finish in any order. A failure of getSeriesDetail lands in the outer catch, which gives an
     * error state that keeps the series passed in.
     */
    suspend fun invoke(scope: CoroutineScope) {
        try {
            val detail = viewModel.repository.getSeriesDetail(series)

            viewModel.detailState.value = SeriesDetailUiState(
                isLoading = false,
                series = detail.series,
                detail = detail,
                isTranslating = detail.needsTranslation
            )
            // isTranslating starts as needsTranslation and is cleared whether the translation
            // succeeds or throws.
            if (detail.needsTranslation) {
                scope.launch(Dispatchers.Default) {
                    try {
                        viewModel.translator.translateSeriesDetail(detail)
                        viewModel.updateState { it.copy(isTranslating = false) }
                    } catch (_: Exception) {
                        viewModel.updateState { it.copy(isTranslating = false) }
                    }
                }
            }

            // If this lookup fails, neither the state nor the cache is touched.
            scope.launch(Dispatchers.Default) {
                try {
                    val tmdbData = viewModel.repository.getTmdbInfo(series)
                    viewModel.updateState { current ->
                        current.copy(detail = current.detail?.copy(tmdbName = tmdbData.name))
                    }
                    viewModel.updateCache(series.id) { c -> c.copy(tmdbName = tmdbData.name) }
                } catch (_: Exception) {}
            }

            scope.launch(Dispatchers.Default) {
                // In these three jobs a failure becomes an empty list that is still cached, and
                // applyCachedDetail is called for the series afterwards either way.
                val items = runCatching { viewModel.repository.getTmdbItems(series) }.getOrDefault(emptyList())
                viewModel.updateCache(series.id) { c -> c.copy(tmdbItems = items) }
                viewModel.applyCachedDetail(series.id)
            }

            scope.launch(Dispatchers.Default) {
                val ed = runCatching { viewModel.repository.getDirectEpisodes(series) }.getOrDefault(emptyList())
                viewModel.updateCache(series.id) { c -> c.copy(episodesDirect = ed) }
                viewModel.applyCachedDetail(series.id)
            }

            scope.launch(Dispatchers.Default) {
                val calendar = runCatching { viewModel.repository.getCalendar(series) }.getOrDefault(emptyList())
                viewModel.updateCache(series.id) { c -> c.copy(calendar = calendar) }
                viewModel.applyCachedDetail(series.id)
            }

            scope.launch(Dispatchers.Default) {
                try {
                    // Unlike the jobs above, this one takes the loaded detail rather than series,
                    // and on failure it writes nothing.
                    val epCal = viewModel.repository.getEpisodeCalendar(detail)
                    viewModel.updateState { current ->
                        current.copy(detail = current.detail?.copy(episodeCalendar = epCal))
                    }
                    viewModel.updateCache(series.id) { c -> c.copy(episodeCalendar = epCal) }
                } catch (_: Exception) {}
            }
        } catch (e: Exception) {
            viewModel.detailState.value = SeriesDetailUiState(
                isLoading = false,
                series = series,
                error = e.message ?: "Error desconocido"
            )
        }
    }
}
