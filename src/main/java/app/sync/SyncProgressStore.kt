/*
 * Wraps a local ItemStore so that EPG schedule writes are also pushed to the user's remote
 * preferences, and remote schedules are written back locally. Reads and scheduleFlow go straight
 * to the local store. Each local save launches a push of the full schedule list under the shared
 * lock. Remote results are applied through local directly, so they do not start another push.
 */
package app.sync

import app.auth2.SessionStore
import app.util.toDomain
import app.model.Channel2
import app.model.EpgEntry
import app.remote.RemoteEpgEntryData
import app.remote.RemoteEpgScheduleData
import app.remote.RemoteChannelData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncProgressStore(
    private val local: ItemStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), ItemStore {

    override val scheduleFlow = local.scheduleFlow

    /**
     * Sends the whole local schedule list, not only the latest change, as epg_schedules alongside
     * user_id in one JSON body. Without a session nothing is sent.
     */
    suspend fun pushLocalProgress() {
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val userId = session.userId

        val schedules = local.loadSchedules().map { (channel, program) ->
            RemoteEpgScheduleData(
                channel = RemoteChannelData(
                    id = channel.id,
                    name = channel.name,
                    categoryId = channel.categoryId,
                    category = channel.category,
                    logoUrl = channel.logoUrl,
                    streamUrl = channel.streamUrl,
                    epgChannelId = channel.epgChannelId,
                ),
                entry = RemoteEpgEntryData(
                    channelId = program.channelId,
                    title = program.title,
                    startTimestamp = program.startTimestamp,
                    stopTimestamp = program.stopTimestamp,
                ),
            )
        }

        service.upsertPreferences(token, buildJsonObject {
            put("user_id", userId)
            put(
                "epg_schedules",
                service.json.encodeToJsonElement(ListSerializer(RemoteEpgScheduleData.serializer()), schedules),
            )
        }.toString())
    }

    override suspend fun applySyncResult(preferences: RemoteUserPreferences) {
        // A result without schedules leaves local data untouched, but an empty list is still
        // passed to the local store.
        val remoteSchedules = preferences.epgSchedules ?: return
        val progress = remoteSchedules.map { schedule ->
            val channel = schedule.channel.toDomain()
            val program = EpgEntry(
                channelId = schedule.entry.channelId,
                title = schedule.entry.title,
                startTimestamp = schedule.entry.startTimestamp,
                stopTimestamp = schedule.entry.stopTimestamp,
            )
            channel to program
        }
        local.saveSchedules(progress)
    }

    /**
     * The local write happens first and synchronously. The push runs later, so it sends whatever
     * local holds at that time.
     */
    override fun saveSchedules(entries: List<Pair<Channel2, EpgEntry>>) {
        local.saveSchedules(entries)
        scope.launch { lock.withLock { pushLocalProgress() } }
    }

    override fun loadSchedules(): List<Pair<Channel2, EpgEntry>> = local.loadSchedules()
}
