/*
 * Keeps player subtitle settings in a local store and mirrors them to a remote preferences row per
 * user. Local writes go to the store first and then upload in a background coroutine under the
 * inherited lock. Incoming sync results replace local settings only when they carry a newer
 * timestamp.
 */
package app.sync

import app.auth2.SessionStore
import app.remote.RemotePlayerSettingsData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.network3.PlayerSettingsStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncedSettingsRepository(
    private val local: SubtitleSettingsStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), PlayerSettingsStore {
    override fun get(): PlayerSettings = local.readSettings()

    override suspend fun applySyncResult(preferences: RemoteUserPreferences) {
        val remote = preferences.playerSettings ?: return
        val (size, color, background, edge, font, offset, updatedAt) = remote
        val s = PlayerSettings(size, color, background, edge, font, offset, updatedAt)
        // Null when no timestamp key exists, unlike a stored 0; with a local value of 100, a
        // remote 150 replaces the settings, while a remote 100 or null keeps them.
        val localUpdatedAt =
            if (local.prefs.contains("subtitle_updated_at")) local.prefs.getLong("subtitle_updated_at", 0L) else null
        // Remote settings win when nothing is stored locally or they are newer.
        if (localUpdatedAt == null || updatedAt != null && updatedAt > localUpdatedAt) local.writeSettings(s, updatedAt)
    }

    suspend fun syncPlayerSettings() {
        // Without a session nothing is uploaded; the local change stays and is not retried here.
        val session = sessionStore.getSession() ?: return
        val (size, color, background, edge, font, offset, updatedAt) = local.readSettings()
        val data = RemotePlayerSettingsData(size, color, background, edge, font, offset, updatedAt)
        val body =
            buildJsonObject {
                put("user_id", session.userId)
                put("player_settings", service.json.encodeToJsonElement(RemotePlayerSettingsData.serializer(), data))
            }
        service.upsertPreferences(session.accessToken, body.toString())
    }

    override fun setCurrent(settings: PlayerSettings) {
        local.setCurrent(settings)
        // Holding the lock keeps this upload from interleaving with other sync work; the caller
        // returns before the upload finishes.
        scope.launch { lock.withLock { syncPlayerSettings() } }
    }
}
