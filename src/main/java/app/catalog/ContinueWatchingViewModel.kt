/*
 * Builds the continue-watching lists from watched movies and series plus stored movie progress,
 * and passes removals on to the watched-content store. The init block collects the combined flow
 * in viewModelScope and writes each result into a private mutable flow, which is exposed read-only
 * as state. Removal calls go only to the store; state changes once the store's flows emit again.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Movie
import app.model.Series
import app.sync.CacheStore2
import app.sync.CatalogLocalStore
import app.sync.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ContinueWatchingViewModel(
    private val movieProgressRepository: CatalogLocalStore,
    private val seriesCompletedRepository: CacheStore2,
    private val watchedContentRepository: StateHolder
) : ViewModel() {

    /**
     * Holds empty lists until the first combined emission arrives.
     */
    private val mutableState = MutableStateFlow(ChannelListResult(emptyList(), emptyList()))

    val state: StateFlow<ChannelListResult> = mutableState.asStateFlow()
    init {
        viewModelScope.launch {
            // Recomputes the whole result whenever any of the three sources emits, then replaces
            // the state. Movies without a completed progress entry are left out; series pass
            // through unchanged.
            combine(
                watchedContentRepository.moviesState,
                watchedContentRepository.seriesState,
                movieProgressRepository.observeItems()
            ) { movies, series, progressById ->
                ChannelListResult(movies.filter { progressById[it.id]?.isCompleted() == true }, series)
            }.collect { mutableState.value = it }
        }
    }

    fun removeMovie(movie: Movie) = watchedContentRepository.removeMovie(movie.id)

    fun removeSeries(series: Series) = watchedContentRepository.removeSeriesById(series.id)

    /**
     * Iterates over the current snapshot, so movies hidden by the progress filter are never
     * removed here.
     */
    fun removeAllMovies() = state.value.movies.forEach { removeMovie(it) }

    fun removeAllSeries() = state.value.series.forEach { removeSeries(it) }
}
