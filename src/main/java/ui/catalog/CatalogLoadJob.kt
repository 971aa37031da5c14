/*
 * Fills a set of shared Compose states with an actor's movies and series. Given params, it shows
 * those lists at once. Otherwise it clears the states, fetches credits, shows the bare lists, then
 * merges availability data and reports the result through onLoaded. The loading, refreshing and
 * loaded flags track each stage.
 */
package ui.catalog

import androidx.compose.runtime.MutableState
import app.remote.TmdbService
import app.sync.CatalogHolder
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CatalogLoadJob(
    private val params: ActorCatalogResults?,
    private val filter: ActionLambda2?,
    private val repository: CatalogHolder,
    private val onLoaded: ValueCallback,
    private val items: MutableState<Any?>,
    private val series: MutableState<Any?>,
    private val contentType: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    private val loaded: MutableState<Any?>,
    private val refreshing: MutableState<Any?>,
    private val query: String,
    private val source: TmdbService,
    private val searchFilters: CatalogRemoteSource,
    private val sortOptions: DataRepository,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        // With params present, no fetch happens: the states are filled, loading is cleared and
        // loaded is set, then the method returns early.
        val actor = params
        if (actor != null) {
            items.value = actor.movies
            series.value = actor.series
            // A remembered tab wins; otherwise prefer series when there are any
            contentType.value = filter?.let { CatalogTab.byKey[it.tabKey] }
                ?: if ((series.value as List<*>).isEmpty()) CatalogTab.MOVIES else CatalogTab.SERIES
            setLoadingState(loading, false)
            loaded.value = true
            return
        }
        // The states are reset before fetching so earlier results never show during a new load.
        setLoadingState(loading, true)
        refreshing.value = false
        loaded.value = false
        items.value = emptyList<Any>()
        series.value = emptyList<Any>()

        try {
            // Load the actor's credits and split them into movies and series
            val credits = withContext(Dispatchers.Default) { fetchActorCredits(query, source) }
            val tmdbMovies = withContext(Dispatchers.Default) { movieItemsOf(credits) }
            val tmdbSeries = withContext(Dispatchers.Default) { seriesItemsOf(credits) }
            items.value = tmdbMovies
            series.value = tmdbSeries
            // For example, 3 movies and 1 series opens the SERIES tab.
            contentType.value = if (tmdbSeries.isNotEmpty()) CatalogTab.SERIES else CatalogTab.MOVIES
            // The spinner clears once bare credits are visible; availability then loads while
            // refreshing is true.
            setLoadingState(loading, false)
            // With no credits at all, availability is skipped and onLoaded is never called.
            if (tmdbMovies.isNotEmpty() || tmdbSeries.isNotEmpty()) {
                refreshing.value = true
                val cfg = repository.activeConfig()
                // Built from the active config's baseUrl and username joined by '|', with a
                // fallback when there is no config.
                val password = cfg?.let { "${it.baseUrl}|${it.username}" } ?: ""
                // coroutineScope waits for every child started inside, and any failure there
                // reaches the catch blocks below.
                val (movieAvailability, seriesAvailability) = coroutineScope {
                    loadAvailability(password, searchFilters, sortOptions)
                }
                items.value = withContext(Dispatchers.Default) {
                    withMovieAvailability(tmdbMovies, movieAvailability)
                }
                series.value = withContext(Dispatchers.Default) {
                    withSeriesAvailability(tmdbSeries, seriesAvailability)
                }
                loaded.value = true
                refreshing.value = false
                // Reports the merged lists in the same ActorCatalogResults shape that params
                // takes.
                onLoaded(ActorCatalogResults(items.value as List<Nothing>, series.value as List<Nothing>))
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being caught by the generic
            // handler.
            throw e
        } catch (e: Exception) {
            // Other failures only stop refreshing, and the lists keep whatever was last written to
            // them.
            refreshing.value = false
        } finally {
            // The spinner is always cleared, whatever the outcome
            setLoadingState(loading, false)
        }
    }

}
