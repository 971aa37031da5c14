/*
 * Suspend block that fills the episode-id store for series that have none saved yet. It walks the
 * keys in insertion order. For each series that still needs data and whose refresh it can claim,
 * it resolves a Series from cachedItems, then from the input list, then from a placeholder, and
 * fetches that series' seasons. It flattens the seasons into episode ids, saves any non-empty
 * result, and sets the shared flag so the caller can tell that the store changed. A series whose
 * fetch fails or returns no episodes is left empty.
 */
package ui.catalog

import androidx.compose.runtime.State
import app.model.Episode
import app.model.Season
import app.model.Series
import app.sync.CacheStore
import app.sync.DataRepository
import app.sync.SeriesRefreshTracker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

internal class CacheFillCoroutine private constructor(
    private val keys: LinkedHashSet<String>,
    private val storage: CacheStore,
    private val cachedItems: LinkedHashMap<String, Series>,
    private val input: () -> List<Series>,
    private val flag: Ref.BooleanRef,
    private val fetcher: DataRepository
) : suspend (CoroutineScope) -> Unit {

    /**
     * Uses a fixed snapshot of the list taken at construction.
     */
    constructor(
        keys: LinkedHashSet<String>,
        storage: CacheStore,
        cachedItems: LinkedHashMap<String, Series>,
        items: List<Series>,
        flag: Ref.BooleanRef,
        fetcher: DataRepository
    ) : this(keys, storage, cachedItems, { items }, flag, fetcher)

    // The state is read again for every series that is not in cachedItems.
    constructor(
        keys: LinkedHashSet<String>,
        storage: CacheStore,
        cachedItems: LinkedHashMap<String, Series>,
        flag: Ref.BooleanRef,
        itemsState: State<List<Series>>,
        fetcher: DataRepository
    ) : this(keys, storage, cachedItems, { itemsState.value }, flag, fetcher)

    override suspend fun invoke(scope: CoroutineScope) {
        // Fetch and store the episode ids of series that have none stored yet; a failed fetch is skipped.
        val keyIterator: Iterator<String> = keys.iterator()
        while (keyIterator.hasNext()) {
            val seriesId: String = keyIterator.next()
            // Because && short-circuits, claimRefresh is only reached for series with nothing
            // stored, and a false claim skips the series.
            if (storage.getEpisodeIds(seriesId).isEmpty() && SeriesRefreshTracker.claimRefresh(seriesId)) {
                // The placeholder carries only the id, so the fetch is still attempted and any
                // save records blank name and poster.
                val series = (cachedItems[seriesId]
                    ?: input().find { candidate: Series -> candidate.id == seriesId }
                    ?: Series(seriesId, "", "", "", "", ""))
                // CancellationException is rethrown so cancelling the coroutine stops the loop.
                // Other failures become null and that series is skipped.
                val list: List<Season>? = runCatching { fetcher.fetchSeasons(series) }
                    .onFailure { if (it is CancellationException) throw it }.getOrNull()
                if (list != null) {
                    val episodes = ArrayList<Episode>()
                    val seasonIterator = list.iterator()
                    while (seasonIterator.hasNext()) {
                        episodes.addAll(seasonIterator.next().episodes)
                    }
                    val episodeIds = ArrayList<String>(episodes.size)
                    val episodeIterator = episodes.iterator()
                    while (episodeIterator.hasNext()) {
                        episodeIds.add(episodeIterator.next().id)
                    }
                    // For example, two seasons with zero episodes each give an empty list, so
                    // nothing is saved and the flag stays unchanged.
                    if (!episodeIds.isEmpty()) {
                        storage.saveSeries(seriesId, episodeIds, series.name, series.posterUrl)
                        // The flag is only ever set to true here, never reset.
                        flag.element = true
                    }
                }
            }
        }
    }
}
