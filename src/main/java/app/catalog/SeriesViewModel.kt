/*
 * Holds the series detail screen's state and fills it in stages inside one coroutine: provider
 * info first, then the overview translation, then seasons. Each change goes through updateState,
 * so results for a series that is no longer selected are discarded. A detail whose loading flags
 * are all clear is kept in a least-recently-used cache of 30 entries, which lets a later selection
 * skip the network. reset cancels the running load and clears both the cache and the state.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CastMember
import app.model.Season
import app.model.Series
import app.model.SeriesDetail
import app.remote.dto.XtreamSeriesInfoDto
import app.sync.DataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** La pantalla de detalle de serie pide este view model con este nombre. */
typealias CategoryViewModel = SeriesViewModel

class SeriesViewModel(private val repository: DataRepository) : ViewModel() {
    /**
     * At most one load runs at a time; a selection that misses the cache cancels the previous
     * load, and so does reset.
     */
    private var loadJob: Job? = null
    private val _state = MutableStateFlow(SeriesDetailUiState())
    val state: StateFlow<SeriesDetailUiState> = _state

    /** La pantalla de detalle de serie lee [uiState] y llama a [load]. */
    val uiState get() = state

    fun load(series: Series) = selectSeries(series)

    // Access-ordered so the first key is always the least recently used entry.
    private val cache = LinkedHashMap<String, CachedDetail>(16, 0.75f, true)

    private suspend fun translateOverview(series: Series, overview: String) {
        // A failed translation keeps the original overview, and isOverviewTranslating is cleared
        // in either case.
        val translated = runCatching { repository.translate(overview) }.getOrNull()
        updateState(series.id) { current ->
            current.copy(detail = current.detail?.let { it.copy(overview = translated ?: it.overview) }, isOverviewTranslating = false)
        }
        cacheCurrent(series.id)
    }

    // Stores the detail only once every part of it has finished loading.
    private fun cacheCurrent(id: String) {
        val snapshot = _state.value
        val detail = snapshot.detail ?: return
        // If a different series is now selected, or any part is still loading, nothing is cached.
        if (snapshot.series?.id != id || snapshot.isLoading || snapshot.isRatingsLoading ||
            snapshot.isSeasonsLoading || snapshot.isVideosLoading ||
            snapshot.isCastLoading || snapshot.isRecommendationsLoading ||
            snapshot.isOverviewTranslating
        ) return
        cache[id] = CachedDetail(
            detail = detail,
            proReviews = snapshot.proReviews,
            faUnavailable = snapshot.faUnavailable,
        )
        // Because the map is access-ordered, the 31st insert evicts the entry read or written
        // longest ago, which brings the size back to 30.
        if (cache.size > 30) {
            cache.remove(cache.keys.first())
        }
    }

    fun selectSeries(series: Series) {
        val id = series.id
        // Reselecting a series whose detail is already fully loaded does nothing.
        if (state.value.series?.id == id && !state.value.isLoading && state.value.detail != null) return
        // A cache hit rebuilds the state from the stored detail and review fields without
        // fetching.
        cache[id]?.let { cached ->
            _state.value = SeriesDetailUiState(
                isLoading = false,
                series = series,
                detail = cached.detail,
                proReviews = cached.proReviews,
                faUnavailable = cached.faUnavailable,
            )
            return
        }
        loadJob?.cancel()
        // The new state carries only the series and the loading flag, so the previous detail
        // disappears at once.
        _state.value = SeriesDetailUiState(isLoading = true, series = series)
        loadJob = viewModelScope.launch {
            runCatching {
                repository.fetchSeriesInfo(series.id)
            }.onSuccess { info ->
                updateState(id) { current ->
                    val base = series.toDetail(info, current.detail?.genres.orEmpty())
                    current.copy(detail = base, isLoading = false, error = null, isRatingsLoading = false)
                }
                // With no info block, the detail stays built from the series' own fields;
                // translation and seasons are skipped, and control moves on to cacheCurrent.
                if (info == null) return@onSuccess

                info.plot?.takeIf { it.isNotBlank() }?.let { translateOverview(series, it) }

                // If loading seasons fails, the error is recorded and seasons stay unset. An empty
                // season list becomes a single placeholder "Temporada 1" with no episodes.
                val seasonsList = runCatching { repository.fetchSeasons(series) }.getOrElse { error ->
                    if (error is CancellationException) throw error
                    updateState(id) { current ->
                        current.copy(isSeasonsLoading = false, error = error.toCatalogMessage())
                    }
                    return@onSuccess
                }.ifEmpty { listOf(Season(1, "Temporada 1", emptyList())) }
                updateState(id) { current ->
                    current.copy(
                        detail = current.detail?.copy(seasons = seasonsList),
                        isSeasonsLoading = false,
                    )
                }
            }.onFailure { error ->
                if (error is CancellationException) throw error
                // A cancelled load is rethrown and never writes an error. Any other failure clears
                // all loading flags and shows the series' own fields along with the message.
                updateState(id) { current ->
                    current.copy(
                        detail = series.toDetail(null, current.detail?.genres.orEmpty()),
                        isLoading = false,
                        isRatingsLoading = false,
                        isSeasonsLoading = false,
                        error = error.toCatalogMessage(),
                    )
                }
            }
            // Runs after either branch; cacheCurrent stores the detail only if every flag has
            // cleared by then.
            cacheCurrent(id)
        }
    }

    fun reset() {
        loadJob?.cancel()
        cache.clear()
        _state.value = SeriesDetailUiState()
    }

    // Applies the change only while the given series is still the selected one.
    private fun updateState(id: String, transform: (SeriesDetailUiState) -> SeriesDetailUiState) {
        // The id check runs inside update, so the choice between applying and skipping is made
        // against the state that is current at that moment.
        _state.update { current ->
            if (current.series?.id == id) transform(current) else current
        }
    }
}

/**
 * The series' detail from the provider's info block: its plot, comma-separated genres and cast,
 * and first backdrop; without a block, the series' own fields and the genres already known.
 */
internal fun Series.toDetail(info: XtreamSeriesInfoDto?, genres: List<String>): SeriesDetail = SeriesDetail(
    series = copy(backdropUrl = info?.backdropPath?.firstOrNull() ?: backdropUrl),
    overview = info?.plot ?: overview.orEmpty(),
    tmdbRating = tmdbRating,
    voteCount = null,
    year = year,
    genres = info?.genre?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: genres,
    cast = info?.cast?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.map { CastMember(it, "", null) }.orEmpty(),
    seasons = emptyList(),
)

/** A load's failure as the text the detail screen shows. */
internal fun Throwable.toCatalogMessage(): String = message ?: "Error al cargar la serie"
