/*
 * Builds continue-watching rows for series that have an episode in progress. The composable
 * gathers tracking progress, stream entries and catalogue series from injected stores, and
 * resumableEntries picks at most one episode for each series. Each pick gets a name and poster
 * from the catalogue, then the favourites, then the cache's series info, and becomes a
 * WatchProgress in milliseconds. The rows are recomputed when any input or an internal refresh
 * counter changes.
 */
@file:JvmName("ResumableContinueItems")

package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.model.ContentType
import app.model.EpisodeProgress
import app.model.Series
import app.model.WatchProgress
import org.koin.compose.koinInject
import app.sync.CacheStore
import app.sync.CacheStore2
import app.sync.DataRepository

@Composable
fun rememberResumableContinueItems(
    favoriteSeries: List<Series>,
    watchProgressItems: List<WatchProgress>,
): List<WatchProgress> {
    val cacheStore = koinInject<CacheStore>()
    val seriesTrackingCache by cacheStore.progressFlow.collectAsState()
    val cacheStore2 = koinInject<CacheStore2>()
    val streamEntries by cacheStore2.observeEntries().collectAsState()
    val dataRepository = koinInject<DataRepository>()
    // Remembered so that recomposition keeps the same flow and collectAsState does not restart
    // collection; until its first emission, catalogSeries is an empty list.
    val seriesFlow = remember(dataRepository) { dataRepository.observeSeries(null) }
    val catalogSeries by seriesFlow.collectAsState(emptyList())
    var refreshTick by remember { mutableIntStateOf(0) }
    // The block below also reads cacheStore lookups that are not remember keys, so bumping the
    // tick after these inputs change forces one more computation once composition has run.
    LaunchedEffect(favoriteSeries, seriesTrackingCache, catalogSeries) {
        refreshTick++
    }
    return remember(seriesTrackingCache, streamEntries, watchProgressItems, catalogSeries, favoriteSeries, refreshTick) {
        val lastEpisodeMap = cacheStore.computeSeriesProgress(seriesTrackingCache).keys.associateWith { cacheStore.getEpisodeIds(it) }
        val watchedTitles = watchProgressItems.asSequence()
            .filter { it.type == ContentType.SERIES }
            .map { it.seriesId }
            .toSet()
        val catalogById = catalogSeries.associateBy { it.id }
        val favoriteById = favoriteSeries.associateBy { it.id }
        // streamEntries is passed as the set of series to skip, along with every series the user
        // already has a SERIES watch-progress row for.
        val entries = resumableEntries(
            seriesTrackingCache,
            lastEpisodeMap,
            streamEntries,
            watchedTitles
        )
        entries.mapNotNull { entry ->
            val seriesId = entry.seriesId
            val seriesInfo = catalogById[seriesId] ?: favoriteById[seriesId]
            val lastEpInfo = cacheStore.getSeriesInfo(seriesId)
            // A series found in neither the catalogue, the favourites nor the cache's series info
            // yields no row.
            val resolvedName = seriesInfo?.name ?: (lastEpInfo ?: return@mapNotNull null).name
            val posterUrl = seriesInfo?.posterUrl?.takeIf { !it.isBlank() }
                ?: if (lastEpInfo != null) lastEpInfo.posterUrl else ""
            // Positions come back in whole seconds, so 125 700 ms tracked becomes 125 s and then
            // 125 000 ms here, with the subtitle "125/…".
            WatchProgress(
                entry.id,
                ContentType.SERIES,
                resolvedName,
                posterUrl,
                "",
                entry.position * 1000L,
                entry.duration * 1000L,
                resolvedName,
                "${entry.position}/${entry.duration}",
                entry.seriesId
            )
        }
    }
}


/** A series' episode to resume: position and duration in seconds. */
data class ResumableEntry(val id: String, val seriesId: String, val position: Long, val duration: Long)

/**
 * One entry a series, for the series whose episode lists are known, that are neither completed nor
 * already among the watched titles: the last of its listed episodes that is started and not
 * completed in the tracking cache. A series with no such episode gives none.
 */
fun resumableEntries(
    tracking: Map<String, EpisodeProgress>,
    lastEpisodes: Map<String, List<String>>,
    completedSeries: Set<String>,
    watchedTitles: Set<String?>,
): List<ResumableEntry> = lastEpisodes.mapNotNull { (seriesId, episodeIds) ->
    if (seriesId in completedSeries || seriesId in watchedTitles) return@mapNotNull null
    /**
     * Episodes keep their listed order, so for the list [e1, e2, e3] with e2 and e3 started and
     * not completed, e3 is picked; episodes missing from tracking are skipped.
     */
    val progress = episodeIds.mapNotNull { tracking[it] }
        .lastOrNull { it.progressMs > 0L && !it.isCompleted() } ?: return@mapNotNull null
    /**
     * Integer division drops sub-second milliseconds.
     */
    ResumableEntry(progress.episodeId, seriesId, progress.progressMs / 1000L, progress.durationMs / 1000L)
}
