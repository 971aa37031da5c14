/*
 * Follows the list of followed series and publishes those whose current season number or episode
 * total exceeds what each Series records. A series' summary comes first from an in-memory map,
 * then from a JSON record in the cache's preferences less than a day old, and last from
 * seriesRepository. Each fetched summary is written to both caches. Fetches are limited by a
 * counter in the companion object, which all instances share.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Series
import app.sync.DataRepository
import app.sync.LocalStore
import app.sync.SeriesSummaryCache
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

class SeriesSeasonViewModel(
    private val followupRepository: LocalStore,
    private val seriesRepository: DataRepository,
    private val seriesSummaryCache: SeriesSummaryCache? = null
) : ViewModel() {

    private val _seasonsState = MutableStateFlow<List<NewSeasonItem>>(emptyList())
    val seasonsFlow: StateFlow<List<NewSeasonItem>> = _seasonsState.asStateFlow()
    /**
     * Per-instance memory of summaries by series id; entries are never evicted and are checked
     * before the preferences record.
     */
    private val seasonCache = mutableMapOf<String, CatalogSummary>()

    init {
        viewModelScope.launch {
            followupRepository.getSeriesFlow().collect { followed ->
                checkNewSeasons(followed)
            }
        }
    }

    // Keeps the followed series whose known season or episode count is exceeded by the current summary.
    private suspend fun checkNewSeasons(followed: List<Series>) {
        // A series is only checked when at least one of its seen season or episode counts is
        // known.
        val candidates = followed.filter { it.lastSeason != null || it.episodeCount != null }
        val newSeasons = ArrayList<NewSeasonItem>()
        for (series in candidates) {
            val summary = loadSeriesSeasons(series) ?: continue
            // An unknown seen value becomes Int.MAX_VALUE so that its comparison can never report
            // something new.
            val seenSeason = series.lastSeason ?: Int.MAX_VALUE
            val seenEpisodes = series.episodeCount ?: Int.MAX_VALUE
            if (summary.lastSeason > seenSeason || summary.episodeCount > seenEpisodes) {
                // The new-episode count is the summary total minus the seen total, at least 1.
                // Example: 26 against 20 seen gives 6. An unknown seen total or a season-only
                // increase gives 1.
                newSeasons.add(
                    NewSeasonItem(
                        series,
                        summary.lastSeason,
                        maxOf(1, summary.episodeCount - (series.episodeCount ?: summary.episodeCount))
                    )
                )
            }
        }
        // Each emission of the followed list replaces the whole result, and series with no summary
        // drop out.
        _seasonsState.value = newSeasons
    }

    suspend fun loadSeriesSeasons(series: Series): CatalogSummary? {
        // Memory is checked first; a stored record counts only if it parses, has a positive "ts"
        // and is under 86400000 ms old.
        seasonCache[series.id]?.let { return it }

        seriesSummaryCache?.let { cache ->
            // Stored summaries are only trusted for one day.
            val fresh = cache.keyFor(series.id)?.let { key ->
                cache.prefs.getString(key, null)?.let { raw ->
                    runCatching { JSONObject(raw) }.getOrNull()?.let { json ->
                        val ts = json.optLong("ts", 0L).takeIf { it > 0L }
                        if (ts != null && System.currentTimeMillis() - ts < 86400000L) {
                            // optInt yields 0 for a missing field.
                            CatalogSummary(json.optInt("lastSeason"), json.optInt("episodeCount"))
                        } else {
                            null
                        }
                    }
                }
            }
            fresh?.let {
                seasonCache[series.id] = it
                return it
            }
        }

        // Three fetches pass, as the counter goes 3, 2, 1; after that every uncached series
        // returns null. Failed fetches also use up a pass.
        if (newSeasonsCandidateCount.getAndDecrement() <= 0) {
            return null
        }

        return try {
            val seasons = seriesRepository.fetchSeasons(series)
            // An empty season list is cached as (0, 0), so that series isn't fetched again.
            val summary = if (seasons.isEmpty()) {
                CatalogSummary(0, 0)
            } else {
                // Example: season 1 with 10 episodes and season 2 with 8 episodes give (2, 18).
                val lastSeason = seasons.maxOf { it.number }
                val episodeCount = seasons.sumOf { it.episodes.size }
                CatalogSummary(lastSeason, episodeCount)
            }
            seasonCache[series.id] = summary
            seriesSummaryCache?.let { cache ->
                cache.keyFor(series.id)?.let { key ->
                    cache.prefs.edit()
                        .putString(
                            key,
                            JSONObject().put("lastSeason", summary.lastSeason).put("episodeCount", summary.episodeCount)
                                .put("ts", System.currentTimeMillis()).toString()
                        ).apply()
                }
            }
            summary
        } catch (e: Exception) {
            // Cancellation is rethrown so that clearing viewModelScope still stops the work; other
            // failures return null and are not cached.
            if (e is CancellationException) throw e
            null
        }
    }

    companion object {
        /**
         * Lives in the companion object, so the budget is shared by every instance for the life of
         * the process.
         */
        private val newSeasonsCandidateCount = AtomicInteger(3)
    }
}
