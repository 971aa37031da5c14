package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.sync.DataSourceFactory
import app.sync.PlaylistStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * ViewModel de búsqueda global.
 *
 * Mantiene el ciclo de vida de la pantalla de búsqueda: coordina la query escrita por el usuario,
 * el término debounced que efectivamente dispara consultas, el estado de resultados y el
 * historial reactivo. El flujo principal resuelve búsquedas en paralelo sobre canales,
 * películas y series y limita la cantidad de resultados por categoría.
 *
 * @property channelRepository Fuente de datos de canales.
 * @property movieRepository Fuente de datos de películas.
 * @property seriesRepository Fuente de datos de series.
 * @property searchHistoryRepository Repositorio de historial reactivo de búsqueda.
 */
public class SearchViewModel(
    private val channelRepository: DataSourceFactory,
    private val movieRepository: CatalogRemoteSource,
    private val seriesRepository: DataRepository,
    internal val searchHistoryRepository: PlaylistStore,
) : ViewModel() {
    // Texto del campo de búsqueda (lo que el usuario está escribiendo).
    internal val queryText = MutableStateFlow("")
    public val query: StateFlow<String> = queryText.asStateFlow()

    // Término de búsqueda efectivo: es el que dispara las consultas.
    internal val submittedQuery = MutableStateFlow("")

    private val mutableUiState = MutableStateFlow<SearchState>(SearchIdle)
    public val uiState: StateFlow<SearchState> = mutableUiState.asStateFlow()

    // Historial reactivo de búsquedas.
    public val searchHistory: Flow<List<String>> = searchHistoryRepository.observeChanges()

    /**
     * One collector maps each search term to a UI state for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            // A blank term skips the debounce and goes idle at once. Any other term waits 400 ms,
            // so typing "abc" quickly triggers a single search.
            submittedQuery
                .map { it.trim() }
                .debounce { if (it.isEmpty()) 0L else 400L }.mapLatest { term ->
                    if (term.isBlank()) {
                        // mapLatest cancels a search still in progress as soon as a new term
                        // arrives, so stale results are never emitted.
                        return@mapLatest SearchIdle
                    }

                    // Loading is written directly because the result is only emitted once the
                    // three searches finish.
                    mutableUiState.value = SearchLoading

                    try {
                        // If one search fails, coroutineScope cancels the other two and rethrows
                        // into the catch below.
                        coroutineScope {
                            val liveDeferred = async {
                                // Up to 200 channels and 200 series, or 100 movies, are requested,
                                // but at most 40 per category are kept.
                                channelRepository.search(term, "", 200, 0).data.take(40)
                            }
                            val moviesDeferred = async {
                                movieRepository.searchMovies(term, page = 0, pageSize = 100).data.take(40)
                            }
                            val seriesDeferred = async {
                                seriesRepository.searchSeries(term, "", 200, 0).data.take(40)
                            }

                            SearchResults(
                                channels = liveDeferred.await(),
                                movies = moviesDeferred.await(),
                                series = seriesDeferred.await(),
                                searching = false,
                            )
                        }
                    } catch (e: CancellationException) {
                        // Cancellation from mapLatest or from the scope must propagate rather than
                        // be shown as an error.
                        throw e
                    } catch (e: Throwable) {
                        val message = e.message ?: "No se pudo completar la búsqueda."
                        // Network failures map to the offline state and every other failure maps
                        // to the error state. Both use the exception message, or a fixed text when
                        // it has none.
                        if (isNetworkError(e)) {
                            SearchOffline(message)
                        } else {
                            SearchError(message)
                        }
                    }
                }.collect { result ->
                    mutableUiState.value = result
                }
        }
    }

    /** Actualiza el texto del buscador; si queda en blanco, limpia también el término de búsqueda. */
    public fun onQueryChanged(q: String) {
        queryText.value = q
        // Only a blank query clears the term here, which sends the flow to idle without a
        // debounce.
        if (q.isBlank()) {
            submittedQuery.value = ""
        }
    }

}

/** Un fallo de red (sin conexión, host desconocido, tiempo agotado) en la excepción o en sus causas. */
private fun isNetworkError(e: Throwable): Boolean = generateSequence(e) { it.cause }.any { it is java.io.IOException }
