package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

    private val mutableState = MutableStateFlow(
        ChannelListResult(
            continueWatchingMovies = emptyList(),
            completedSeries = emptyList()
        )
    )

    val state: StateFlow<ChannelListResult> = mutableState.asStateFlow()
    init {
        viewModelScope.launch {
            // Recomputes the whole result whenever any of the three sources emits, then replaces
            // the state.
            combine(
                movieProgressRepository.observeAll(),
                seriesCompletedRepository.observeAll(),
                watchedContentRepository.observePlaying()
            ) { progress, completed, watchedContent ->
                val inProgressKeys = progress.asSequence()
                    .filter { 0.005f <= it.positionRatio && it.positionRatio <= 0.95f }
                    .map(MovieProgress::movieKey)
                    .toSet()
                // Keys must match movieKey's "movie:<streamId>" form. Newest added first, at most
                // 15.
                val inProgressMovies = watchedContent.movies
                    .asSequence()
                    .filter { "movie:${it.streamId}" in inProgressKeys }
                    .sortedByDescending { it.added }
                    .take(15)
                    .map {
                        // The key was found in inProgressKeys, so first always finds a matching
                        // entry here.
                        InProgressMovie(
                            movie = it,
                            posterUrl = it.streamIcon,
                            watchProgress = progress.first { cp ->
                                cp.movieKey == "movie:${it.streamId}"
                            }.positionRatio
                        )
                    }
                    .toList()
                // Entries with no matching series in watchedContent are dropped before the cap of
                // 10, keeping repository order.
                val completedSeries = completed
                    .mapNotNull { entry ->
                        val series = watchedContent.series
                            .firstOrNull { "series:${it.seriesId}" == entry.seriesKey }
                            ?: return@mapNotNull null
                        CompletedSeries(entry.seriesKey, series.name, series.cover)
                    }
                    .take(10)
                    .toList()
                ChannelListResult(
                    continueWatchingMovies = inProgressMovies,
                    completedSeries = completedSeries,
                )
            }.collect { mutableState.value = it }
        }
    }


}
