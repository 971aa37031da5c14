package app.sync

import app.auth2.SessionStore
import app.model.EpisodeProgress
import app.remote.RemoteEpisodeProgressData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Reads and writes go to the local store. Each write then pushes the whole local progress map to
 * the server.
 */
class EpisodeProgressSync(
    private val local: LocalEpisodeProgressStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : MovieProgressRepository(service, sessionStore), EpisodeProgressRepository {
    override val progressFlow: StateFlow<Map<String, EpisodeProgress>> = local.progressFlow

    override fun saveEpisodeProgress(progress: Long, duration: Long, episodeId: String) {
        local.saveEpisodeProgress(progress, duration, episodeId)
        // This write goes through scheduleSync with kind 0, which ProgressLoadJob maps to
        // pushProgressToServer here. The other writes launch the push directly.
        scheduleSync(ProgressLoadJob(0, this))
    }

    override fun get(episodeId: String): EpisodeProgress? = local.get(episodeId)

    override fun getSeriesEpisodes(seriesId: String): List<EpisodeProgress> =
        local.getSeriesEpisodes(seriesId)

    override fun markEpisodeWatched(episodeId: String) {
        local.markEpisodeWatched(episodeId)
        scope.launch { pushProgressToServer() }
    }

    override fun markEpisodeUnwatched(episodeId: String) {
        local.markEpisodeUnwatched(episodeId)
        scope.launch { pushProgressToServer() }
    }

    override fun removeEpisodeProgress(episodeId: String) {
        local.removeEpisodeProgress(episodeId)
        scope.launch { pushProgressToServer() }
    }

    override fun saveSeriesEpisodes(
        seriesId: String,
        episodes: ArrayList<EpisodeProgress>,
        seriesName: String,
        posterUrl: String
    ) {
        local.saveSeriesEpisodes(seriesId, episodes, seriesName, posterUrl)
        scope.launch { pushProgressToServer() }
    }

    override fun getSeries(seriesId: String): SeriesDisplay? =
        local.getSeries(seriesId)

    override fun clear() {
        local.clear()
        scope.launch { pushProgressToServer() }
    }

    override fun applyProgressMap(progressMap: Map<String, EpisodeProgress>): Map<String, EpisodeProgress> =
        local.applyProgressMap(progressMap)

    internal suspend fun pushProgressToServer() {
        // Without a session nothing is sent, and local changes stay local.
        val session = sessionStore.getSession() ?: return
        // The payload always holds every local entry, not only changed ones. After clear() it
        // carries an empty list.
        val progress = local.progressFlow.value.values.toList().map { p ->
            RemoteEpisodeProgressData(
                episodeId = p.episodeId,
                progressMs = p.progressMs,
                durationMs = p.durationMs,
                completed = p.completed,
                seriesId = p.seriesId
            )
        }
        val payload = buildJsonObject {
            put("user_id", JsonPrimitive(session.userId))
            put("episode_progress", service.json.encodeToJsonElement(ListSerializer(RemoteEpisodeProgressData.serializer()), progress))
        }
        service.upsertPreferences(session.accessToken, payload.toString())
    }

    override suspend fun importProgress(preferences: RemoteUserPreferences) {
        // A missing remote list leaves local progress untouched. An empty list replaces it with an
        // empty map.
        val progress = preferences.episodeProgress ?: return
        // If an episodeId repeats, associate keeps the last entry.
        local.replaceProgress(progress.associate { p ->
                p.episodeId to EpisodeProgress(
                    episodeId = p.episodeId,
                    progressMs = p.progressMs,
                    durationMs = p.durationMs,
                    completed = p.completed,
                    seriesId = p.seriesId
                )
        })
    }
}
