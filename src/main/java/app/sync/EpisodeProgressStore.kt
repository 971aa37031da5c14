/*
 * Stores per-episode playback progress and series membership in a private SharedPreferences file,
 * and mirrors the episode entries in an in-memory StateFlow. Each episode id in the ids set owns
 * flat keys for its position, duration, manual-completion flag and series link. Series keys hold
 * episode id sets, a name and a poster. Every mutator writes the preferences first and then
 * publishes a new map. replaceAll and clear reset storage and the flow together.
 */
package app.sync

import android.content.Context
import androidx.core.content.edit
import app.model.EpisodeProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EpisodeProgressStore(context: Context) : CatalogSink {

    /**
     * Declared before progressState because that initializer, and the getEpisodeSeriesId calls
     * inside it, read prefs during construction, and Kotlin runs property initializers from top to
     * bottom.
     */
    val prefs = context.getSharedPreferences("episode_progress", Context.MODE_PRIVATE)

    /**
     * Built from storage once, at construction. An id is dropped when it has neither a stored
     * position nor the manual flag. A manually completed entry without a position gets progressMs
     * 0 through coerceAtLeast.
     */
    private val progressState = MutableStateFlow<Map<String, EpisodeProgress>>(
        (prefs.getStringSet(KEY_IDS, emptySet()) ?: emptySet()).mapNotNull { id ->
            val ms = prefs.getLong("ep_${id}_ms", -1L)
            val manual = prefs.getBoolean("ep_${id}_manual", false)
            if (ms < 0L && !manual) return@mapNotNull null
            id to EpisodeProgress(
                episodeId = id,
                progressMs = ms.coerceAtLeast(0L),
                durationMs = prefs.getLong("ep_${id}_dur", 0L),
                manuallyCompleted = manual,
                seriesId = getEpisodeSeriesId(id),
            )
        }.toMap(),
    )

    private val progressFlow = progressState.asStateFlow()

    override fun getProgressFlow(): StateFlow<Map<String, EpisodeProgress>> =
        progressFlow

    /**
     * Reads storage directly, not progressState, and applies the same presence rule as the loader.
     * It does not consult the ids set.
     */
    override fun get(episodeId: String): EpisodeProgress? {
        val ms = prefs.getLong("ep_${episodeId}_ms", -1L)
        val manual = prefs.getBoolean("ep_${episodeId}_manual", false)
        if (ms < 0L && !manual) return null
        return EpisodeProgress(
            episodeId = episodeId,
            progressMs = ms.coerceAtLeast(0L),
            durationMs = prefs.getLong("ep_${episodeId}_dur", 0L),
            manuallyCompleted = manual,
            seriesId = getEpisodeSeriesId(episodeId),
        )
    }

    override fun saveProgress(progressMs: Long, durationMs: Long, episodeId: String) {
        // Edits a copy, so the set returned by getStringSet is never changed in place. Adding an
        // id that is already present changes nothing.
        val ids = (prefs.getStringSet(KEY_IDS, emptySet()) ?: emptySet()).toMutableSet()
        ids.add(episodeId)
        // The manual flag is carried into the new entry but not rewritten, so saving a position
        // never clears a completion mark.
        val existing = prefs.getBoolean("ep_${episodeId}_manual", false)
        prefs.edit()
            .putStringSet(KEY_IDS, ids)
            .putLong("ep_${episodeId}_ms", progressMs)
            .putLong("ep_${episodeId}_dur", durationMs)
            .apply()
        progressState.value = progressState.value + (episodeId to EpisodeProgress(
            episodeId = episodeId,
            progressMs = progressMs,
            durationMs = durationMs,
            manuallyCompleted = existing,
            seriesId = getEpisodeSeriesId(episodeId),
        ))
    }

    /**
     * Marks completion by setting the flag and dropping the stored position. The stored duration
     * and series link stay in place.
     */
    override fun markWatched(episodeId: String) {
        val ids = (prefs.getStringSet(KEY_IDS, emptySet()) ?: emptySet()).toMutableSet()
        ids.add(episodeId)
        prefs.edit()
            .putStringSet(KEY_IDS, ids)
            .putBoolean("ep_${episodeId}_manual", true)
            .remove("ep_${episodeId}_ms")
            .apply()
        // Duration and series come from the in-memory entry when one exists. Otherwise the
        // duration falls back to 0 and the series to storage. progressMs is published as 0 to
        // match the removed position key.
        val e = progressState.value[episodeId]
        progressState.value = progressState.value + (episodeId to EpisodeProgress(
            episodeId = episodeId,
            progressMs = 0L,
            durationMs = e?.durationMs ?: 0L,
            manuallyCompleted = true,
            seriesId = e?.seriesId ?: getEpisodeSeriesId(episodeId),
        ))
    }

    override fun removeEpisode(episodeId: String) {
        val ids = (prefs.getStringSet(KEY_IDS, emptySet()) ?: emptySet()).toMutableSet()
        val ms = prefs.getLong("ep_${episodeId}_ms", -1L)
        val dur = prefs.getLong("ep_${episodeId}_dur", 0L)
        // An episode counts as in progress when a position is stored and it is below 95% of a
        // known duration, or the duration is 0. For example, 300000 of 600000 ms is 0.5, so only
        // the flag is cleared. 570000 of 600000 is 0.95, and an entry without a position has ms
        // -1, so both take the removal branch.
        val isInProgress = ms >= 0 &&
            !(dur > 0 && ms.toFloat() / dur.toFloat() >= 0.95f)
        if (isInProgress) {
            prefs.edit().remove("ep_${episodeId}_manual").apply()
            // Keeps the in-memory entry with the flag cleared, or rebuilds it from storage when
            // the map has no entry for this id.
            progressState.value[episodeId]?.let { e ->
                progressState.value = progressState.value + (episodeId to e.copy(manuallyCompleted = false))
            } ?: run {
                progressState.value = progressState.value + (episodeId to EpisodeProgress(
                    episodeId = episodeId,
                    progressMs = ms,
                    durationMs = prefs.getLong("ep_${episodeId}_dur", 0L),
                    manuallyCompleted = false,
                    seriesId = getEpisodeSeriesId(episodeId),
                ))
            }
        } else {
            // Removes the id and all of its progress keys, but leaves its series link.
            ids.remove(episodeId)
            prefs.edit()
                .putStringSet(KEY_IDS, ids)
                .remove("ep_${episodeId}_ms")
                .remove("ep_${episodeId}_dur")
                .remove("ep_${episodeId}_manual")
                .apply()
            progressState.value = progressState.value - episodeId
        }
    }

    /**
     * Unlike removeEpisode, this removes the progress keys and the id whatever the position is.
     * The ep_<id>_series link is kept, so getEpisodeSeriesId still resolves this id.
     */
    override fun deleteEpisode(episodeId: String) {
        val ids = (prefs.getStringSet(KEY_IDS, emptySet()) ?: emptySet()).toMutableSet()
        ids.remove(episodeId)
        prefs.edit()
            .putStringSet(KEY_IDS, ids)
            .remove("ep_${episodeId}_ms")
            .remove("ep_${episodeId}_dur")
            .remove("ep_${episodeId}_manual")
            .apply()
        progressState.value = progressState.value - episodeId
    }

    override fun saveSeries(seriesId: String, list: ArrayList<String>, seriesName: String, posterUrl: String) {
        prefs.edit {
            putStringSet("series_${seriesId}_episodes", list.toSet())
            // A blank name or poster leaves any earlier stored value unchanged.
            if (seriesName.isNotBlank()) putString("series_${seriesId}_name", seriesName)
            if (posterUrl.isNotBlank()) putString("series_${seriesId}_poster", posterUrl)
            list.forEach { epId ->
                putString("ep_${epId}_series", seriesId)
            }
        }
        val validEpisodeIds = list.toSet()
        // In memory, only entries with no series yet are filled in, so an entry already tied to
        // another series keeps it until the map is rebuilt from storage. The new map is assigned
        // only when some entry changed.
        val updated = progressState.value.mapValuesTo(mutableMapOf()) { (k, v) ->
            if (k in validEpisodeIds && v.seriesId == null) {
                v.copy(seriesId = seriesId)
            } else v
        }
        if (updated != progressState.value) {
            progressState.value = updated
        }
    }

    override fun getSeriesInfo(seriesId: String): SeriesDisplay? {
        // Returns null when no name was ever stored, even if a poster exists. A missing poster
        // becomes an empty string.
        val name = prefs.getString("series_${seriesId}_name", null) ?: return null
        val poster = prefs.getString("series_${seriesId}_poster", null) ?: ""
        return SeriesDisplay(name = name, posterUrl = poster)
    }

    /**
     * Scans every stored key for series episode sets and reports, for each series, the share of
     * its episodes that the given map marks completed. For example, 3 completed out of 12 ids
     * gives 0.25. A series with an empty set or no completed episode is left out, not mapped to 0.
     */
    override fun computeSeriesProgress(currentProgress: Map<String, EpisodeProgress>): Map<String, Float> {
        val result = mutableMapOf<String, Float>()
        prefs.all.keys
            .filter { it.startsWith("series_") && it.endsWith("_episodes") }
            .forEach { key ->
                val sId = key.substringAfter("series_").substringBefore("_episodes")
                val epIds = prefs.getStringSet(key, emptySet()) ?: return@forEach
                if (epIds.isEmpty()) return@forEach
                val completed = epIds.count { currentProgress[it]?.isCompleted() == true }
                if (completed > 0) {
                    result[sId] = completed.toFloat() / epIds.size
                }
            }
        return result
    }

    /**
     * Returns an empty list for a series that was never saved.
     */
    override fun getEpisodeIds(seriesId: String): List<String> =
        prefs.getStringSet("series_${seriesId}_episodes", null)?.toList() ?: emptyList()

    /**
     * Replaces stored progress in a single edit. First, the position, duration and flag keys of
     * every currently listed id are removed. Then each entry is written back and the ids set is
     * replaced by the map's keys.
     */
    override fun replaceAll(map: LinkedHashMap<String, EpisodeProgress>) {
        val ids = prefs.getStringSet(KEY_IDS, emptySet()) ?: emptySet()
        prefs.edit {
            for (id in ids) {
                remove("ep_${id}_ms")
                remove("ep_${id}_dur")
                remove("ep_${id}_manual")
            }
            for ((id, progress) in map) {
                val (_, _, durationMs, manuallyCompleted, seriesId) = progress
                putLong("ep_${id}_dur", durationMs)
                // Manual entries keep only the flag and duration, and others keep only the
                // position and duration, which matches the presence rule used when loading.
                if (manuallyCompleted) {
                    putBoolean("ep_${id}_manual", true)
                    remove("ep_${id}_ms")
                } else {
                    putLong("ep_${id}_ms", progress.progressMs)
                    remove("ep_${id}_manual")
                }
                // A null series leaves any existing link untouched, and series keys are not
                // cleared here.
                if (seriesId != null) putString("ep_${id}_series", seriesId)
            }
            putStringSet(KEY_IDS, map.keys.toSet())
        }
        // The given map itself becomes the published state.
        progressState.value = map
    }

    override fun clear() {
        // Wipes the whole file, including series names, posters, episode sets and links.
        prefs.edit().clear().apply()
        progressState.value = emptyMap()
    }

    fun getEpisodeSeriesId(episodeId: String): String? =
        prefs.getString("ep_${episodeId}_series", null)

    /**
     * Maps each series id to its episode set using the same key pattern as computeSeriesProgress,
     * and keeps series whose set is empty.
     */
    fun getSeriesEpisodeMap(): Map<String, Set<String>> = prefs.all.keys
        .filter { it.startsWith("series_") && it.endsWith("_episodes") }
        .associate { key ->
            val seriesId = key.substringAfter("series_").substringBefore("_episodes")
            val episodeIds = prefs.getStringSet(key, emptySet()) ?: emptySet()
            seriesId to episodeIds
        }

    companion object {
        private const val KEY_IDS = "ids"
    }
}
