/*
 * Wraps a local CatalogSink, so every read is served locally and every change is applied locally
 * first. After each change, the full progress list is pushed to the server. Pushes run in the base
 * class's scope, and those launched directly are serialized by its lock. Each push reads the local
 * progress at the moment it runs, so a burst of edits still ends with the newest state sent.
 * Server results flow the other way through applySyncResult, which replaces the local progress
 * wholesale.
 */
package app.sync

import app.auth2.SessionStore
import app.model.EpisodeProgress
import app.remote.RemoteEpisodeProgressData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class EpisodeProgressSync(
    private val local: CatalogSink,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(service, sessionStore), CacheStore {
    override fun getProgressFlow(): StateFlow<Map<String, EpisodeProgress>> = local.getProgressFlow()

    override fun saveProgress(progressMs: Long, durationMs: Long, episodeId: String) {
        local.saveProgress(progressMs, durationMs, episodeId)
        // This write goes through launchSyncJob; the other writes launch the push directly.
        launchSyncJob { pushProgressToServer() }
    }

    override fun get(episodeId: String): EpisodeProgress? = local.get(episodeId)

    override fun getEpisodeIds(seriesId: String): List<String> =
        local.getEpisodeIds(seriesId)

    override fun markWatched(episodeId: String) {
        local.markWatched(episodeId)
        // The push is launched after the local change and is not awaited, so the caller returns
        // before any network work.
        scope.launch { lock.withLock { pushProgressToServer() } }
    }

    override fun removeEpisode(episodeId: String) {
        local.removeEpisode(episodeId)
        scope.launch { lock.withLock { pushProgressToServer() } }
    }

    override fun deleteEpisode(episodeId: String) {
        local.deleteEpisode(episodeId)
        scope.launch { lock.withLock { pushProgressToServer() } }
    }

    override fun saveSeries(
        seriesId: String,
        episodeIds: ArrayList<String>,
        seriesName: String,
        posterUrl: String
    ) {
        local.saveSeries(seriesId, episodeIds, seriesName, posterUrl)
        scope.launch { lock.withLock { pushProgressToServer() } }
    }

    override fun getSeriesInfo(seriesId: String): SeriesDisplay? =
        local.getSeriesInfo(seriesId)

    override fun clear() {
        local.clear()
        scope.launch { lock.withLock { pushProgressToServer() } }
    }

    override fun computeSeriesProgress(currentProgress: Map<String, EpisodeProgress>): Map<String, Float> =
        local.computeSeriesProgress(currentProgress)

    internal suspend fun pushProgressToServer() {
        // Without a session nothing is sent, and the local change stays saved.
        val session = sessionStore.getSession() ?: return
        // Every stored entry is converted field by field, so the server gets the whole map and not
        // just the changed episode.
        val progress = local.getProgressFlow().value.values.toList().map { p ->
            RemoteEpisodeProgressData(
                episodeId = p.episodeId,
                progressMs = p.progressMs,
                durationMs = p.durationMs,
                manuallyCompleted = p.manuallyCompleted,
                seriesId = p.seriesId
            )
        }
        // The body is built as user_id plus an episode_progress array, encoded with the
        // repository's json instance and sent as one string.
        val payload = buildJsonObject {
            put("user_id", JsonPrimitive(session.userId))
            put("episode_progress", service.json.encodeToJsonElement(ListSerializer(RemoteEpisodeProgressData.serializer()), progress))
        }
        service.upsertPreferences(session.accessToken, payload.toString())
    }

    override suspend fun applySyncResult(preferences: RemoteUserPreferences) {
        // A missing list leaves local data untouched, while an empty list clears it.
        val progress = preferences.episodeProgress ?: return
        // associate keeps the last entry for a repeated episodeId, and LinkedHashMap keeps the
        // server's order. For example, two entries for e1 with 10 and 20 ms leave e1 at 20.
        local.replaceAll(LinkedHashMap(progress.associate { p ->
                p.episodeId to EpisodeProgress(
                    episodeId = p.episodeId,
                    progressMs = p.progressMs,
                    durationMs = p.durationMs,
                    manuallyCompleted = p.manuallyCompleted,
                    seriesId = p.seriesId
                )
        }))
    }
}
