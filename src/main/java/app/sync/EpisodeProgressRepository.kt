/*
 * Keeps episode progress, series membership and series display data in memory maps under one lock,
 * filled from the DAO at construction after a one-time copy of legacy store data into the DAO.
 * Each mutator changes the maps under the lock, republishes the full progress map to a StateFlow,
 * and only then queues the matching DAO write through persist, so observers see new state before
 * the database does. Manually completed episodes are stored with a null progressMs, which readers
 * receive as 0.
 */
package app.sync

import app.catalog2.EpisodeProgressEntity
import app.catalog2.SeriesDisplayEntity
import app.catalog2.SeriesEpisodeEntity
import app.catalog2.UserDataDao
import app.model.EpisodeProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Single source of truth for progress. Writes are persisted on a serial IO dispatcher.
 */
class EpisodeProgressRepository(
    private val dao: UserDataDao,
    legacy: EpisodeProgressStore,
) : CatalogSink {

    /**
     * Guards the three maps and every publishState call; each public method holds it for its whole
     * body.
     */
    private val lock = Any()
    /**
     * Parallelism 1 makes the queued DAO writes run one at a time, and SupervisorJob keeps one
     * failed write from cancelling the scope for later writes.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1)
    )

    private val episodeProgress: LinkedHashMap<String, EpisodeProgressEntity>
    /**
     * Series id to its episode ids; findSeriesId and computeSeriesProgress read it.
     */
    private val seriesEpisodes: LinkedHashMap<String, Set<String>>
    private val seriesInfo: LinkedHashMap<String, SeriesDisplay>

    private val progressState: MutableStateFlow<Map<String, EpisodeProgress>>
    private val progressFlow: StateFlow<Map<String, EpisodeProgress>>

    override fun getProgressFlow(): StateFlow<Map<String, EpisodeProgress>> = progressFlow

    /**
     * These DAO calls run on the constructing thread, not the write scope, so construction blocks
     * until migration and loading finish.
     */
    init {
        val prefs = legacy.prefs
        // The flag is set only after every copy below, so a failure partway leaves it unset and
        // the whole migration runs again on the next start.
        if (!prefs.getBoolean("migrated_to_room", false)) {
            val snapshot = legacy.getProgressFlow().value
            if (snapshot.isNotEmpty()) {
                // Manually completed entries lose their progress value, matching what markWatched
                // stores.
                dao.upsertEpisodeProgressList(
                    snapshot.values.map { p ->
                        EpisodeProgressEntity(
                            episodeId = p.episodeId,
                            progressMs = if (p.manuallyCompleted) null else p.progressMs,
                            durationMs = p.durationMs,
                            manuallyCompleted = p.manuallyCompleted,
                            seriesId = p.seriesId,
                        )
                    },
                )
            }
            for ((seriesId, episodeIds) in legacy.getSeriesEpisodeMap()) {
                if (episodeIds.isNotEmpty()) {
                    dao.insertAll(
                        ArrayList(episodeIds.map { episodeId ->
                            SeriesEpisodeEntity(seriesId, episodeId)
                        }),
                    )
                }
            }
            // Series with no legacy display info are skipped rather than stored blank.
            val metaEntries = legacy.getSeriesEpisodeMap().keys.mapNotNull { sid ->
                legacy.getSeriesInfo(sid)?.let { sid to it }
            }.toMap()
            for ((sid, info) in metaEntries) {
                dao.upsertSeriesDisplay(SeriesDisplayEntity(sid, info.name, info.posterUrl))
            }
            prefs.edit().putBoolean("migrated_to_room", true).apply()
        }

        // Loading after migration makes the freshly copied rows part of the initial state.
        episodeProgress = LinkedHashMap(dao.getAllProgressSnapshot().associateBy { it.episodeId })
        seriesEpisodes = LinkedHashMap(
            dao.getAllSeriesEpisodesSnapshot().groupBy({ it.seriesId }, { it.episodeId })
                .mapValues { it.value.toSet() },
        )
        seriesInfo = LinkedHashMap(
            dao.getAllSeriesMetaSnapshot().associate { it.seriesId to SeriesDisplay(it.name, it.posterUrl) },
        )
        progressState = MutableStateFlow(
            episodeProgress.values.associate { it.episodeId to it.asProgress() },
        )
        progressFlow = progressState.asStateFlow()
    }

    private fun EpisodeProgressEntity.asProgress(): EpisodeProgress =
        EpisodeProgress(
            episodeId = episodeId,
            progressMs = progressMs ?: 0L,
            durationMs = durationMs,
            manuallyCompleted = manuallyCompleted,
            seriesId = seriesId,
        )

    override fun get(episodeId: String): EpisodeProgress? = synchronized(lock) {
        episodeProgress[episodeId]?.asProgress()
    }

    override fun saveProgress(progressMs: Long, durationMs: Long, episodeId: String) {
        synchronized(lock) {
            // An existing entry keeps its completion flag and series; a new episode gets its
            // series by searching the known series lists.
            val existing = episodeProgress[episodeId]
            val entity = EpisodeProgressEntity(
                episodeId = episodeId,
                progressMs = progressMs,
                durationMs = durationMs,
                manuallyCompleted = existing?.manuallyCompleted ?: false,
                seriesId = existing?.seriesId ?: findSeriesId(episodeId),
            )
            episodeProgress[episodeId] = entity
            publishState()
            persist { dao.upsertEpisodeProgress(entity) }
        }
    }

    override fun markWatched(episodeId: String) {
        synchronized(lock) {
            // An episode not yet tracked is marked watched with duration 0.
            val dur = episodeProgress[episodeId]?.durationMs ?: 0L
            val existingSeries = episodeProgress[episodeId]?.seriesId
            val entity = EpisodeProgressEntity(
                episodeId = episodeId,
                progressMs = null,
                durationMs = dur,
                manuallyCompleted = true,
                seriesId = existingSeries ?: findSeriesId(episodeId),
            )
            episodeProgress[episodeId] = entity
            publishState()
            persist { dao.upsertEpisodeProgress(entity) }
        }
    }

    override fun removeEpisode(episodeId: String) {
        synchronized(lock) {
            // Unknown ids return early with no publish and no write.
            val current = episodeProgress[episodeId] ?: return
            val progress = current.progressMs
            val duration = current.durationMs
            // Finished means at least 95% played: 57000 of 60000 ms gives 0.95, so the entry is
            // deleted, while 30000 of 60000 keeps the entry with its completion flag cleared. A
            // null progress (marked watched) or zero duration with progress also splits this way:
            // null deletes, zero duration keeps.
            val isFinished = progress != null && duration > 0 && (progress.toFloat() / duration) >= 0.95f
            if (progress != null && !isFinished) {
                val entity = current.copy(manuallyCompleted = false)
                episodeProgress[episodeId] = entity
                publishState()
                persist { dao.upsertEpisodeProgress(entity) }
            } else {
                episodeProgress.remove(episodeId)
                publishState()
                persist { dao.deleteByKey(episodeId) }
            }
        }
    }

    override fun deleteEpisode(episodeId: String) {
        synchronized(lock) {
            episodeProgress.remove(episodeId)
            publishState()
            persist { dao.deleteByKey(episodeId) }
        }
    }

    override fun saveSeries(
        seriesId: String,
        episodeIds: ArrayList<String>,
        seriesName: String,
        posterUrl: String,
    ) {
        synchronized(lock) {
            // Replaces the whole member set; duplicate ids collapse.
            seriesEpisodes[seriesId] = episodeIds.toSet()
            val prev = seriesInfo[seriesId]
            // Blank arguments fall back to the stored values, and display info is stored only if
            // name or poster ends up non-blank.
            val name = seriesName.ifBlank { prev?.name.orEmpty() }
            val poster = posterUrl.ifBlank { prev?.posterUrl.orEmpty() }
            val display = SeriesDisplay(name = name, posterUrl = poster)
            if (name.isNotBlank() || poster.isNotBlank()) {
                seriesInfo[seriesId] = display
            }

            // Tag known episodes that have no series yet with this series.
            val updatedEpisodes = episodeIds.mapNotNull { eid ->
                episodeProgress[eid]?.takeIf { it.seriesId == null }?.copy(seriesId = seriesId)?.also { updated ->
                    episodeProgress[eid] = updated
                }
            }
            // Only the tagging changes the published progress map, so series-only updates skip
            // publishing.
            if (updatedEpisodes.isNotEmpty()) {
                publishState()
            }

            // All DAO steps for this call are queued as one block, so they run in this order with
            // no other queued write between them.
            persist {
                dao.clearProgressForSeries(seriesId)
                dao.insertAll(
                    ArrayList(episodeIds.map { SeriesEpisodeEntity(seriesId, it) }),
                )
                if (display.name.isNotBlank() || display.posterUrl.isNotBlank()) {
                    dao.upsertSeriesDisplay(
                        SeriesDisplayEntity(seriesId, display.name, display.posterUrl),
                    )
                }
                if (updatedEpisodes.isNotEmpty()) {
                    dao.upsertEpisodeProgressList(updatedEpisodes)
                }
            }
        }
    }

    /**
     * Empties memory and publishes an empty map at once; the DAO clears follow asynchronously.
     */
    override fun clear() {
        synchronized(lock) {
            episodeProgress.clear()
            seriesEpisodes.clear()
            seriesInfo.clear()
            publishState()
            persist {
                dao.clearSeriesEpisodes()
                dao.executeClear()
            }
        }
    }

    override fun replaceAll(newMap: LinkedHashMap<String, EpisodeProgress>) {
        synchronized(lock) {
            // The lookup of an existing series reads episodeProgress before it is cleared below,
            // so incoming entries without a series keep the one already known.
            val withSeries = newMap.mapValues { (eid, prog) ->
                EpisodeProgressEntity(
                    episodeId = prog.episodeId,
                    progressMs = if (prog.manuallyCompleted) null else prog.progressMs,
                    durationMs = prog.durationMs,
                    manuallyCompleted = prog.manuallyCompleted,
                    seriesId = prog.seriesId ?: episodeProgress[eid]?.seriesId,
                )
            }
            episodeProgress.clear()
            episodeProgress.putAll(withSeries)
            publishState()
            // Copied to a list before launch so the queued write uses this call's values.
            val items = withSeries.values.toList()
            persist {
                dao.executeClear()
                dao.upsertEpisodeProgressList(items)
            }
        }
    }

    override fun getSeriesInfo(seriesId: String): SeriesDisplay? = synchronized(lock) {
        seriesInfo[seriesId]
    }

    /**
     * Reads only series membership from this repository; the completion test comes from the passed
     * map. Example: 10 episodes with 3 completed gives 0.3; series with none completed are left
     * out.
     */
    override fun computeSeriesProgress(progressMap: Map<String, EpisodeProgress>): Map<String, Float> = synchronized(lock) {
        buildMap {
            for ((seriesId, episodeIds) in seriesEpisodes) {
                if (episodeIds.isEmpty()) continue
                val watchedCount = episodeIds.count { progressMap[it]?.isCompleted() == true }
                if (watchedCount > 0) {
                    put(seriesId, watchedCount.toFloat() / episodeIds.size.toFloat())
                }
            }
        }
    }

    override fun getEpisodeIds(seriesId: String): List<String> = synchronized(lock) {
        // Returns a copy, so callers cannot change the stored set; an unknown series gives an
        // empty list.
        seriesEpisodes[seriesId]?.toList() ?: emptyList()
    }

    /**
     * Rebuilds the whole map each time, so every mutation costs time proportional to all tracked
     * episodes; callers hold the lock.
     */
    private fun publishState() {
        progressState.value = episodeProgress.values.associate { it.episodeId to it.asProgress() }
    }

    // Runs the database write on the serial IO scope.
    private fun persist(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    /**
     * Returns the first series containing the episode in map insertion order, or null; callers
     * hold the lock.
     */
    private fun findSeriesId(episodeId: String): String? =
        seriesEpisodes.entries.firstOrNull { episodeId in it.value }?.key
}
