/*
 * Keeps the favorite channels in a local store and mirrors the whole list to remote user
 * preferences. Reads come straight from the local store. Each add, remove or reorder writes
 * locally first, then launches a background push. The push holds the shared mutex, rebuilds the
 * full list from the local store and upserts it with the user id. Remote data comes in through
 * applySyncResult, which replaces the local list.
 */
package app.sync

import app.auth2.SessionStore
import app.util.toDomain
import app.model.Channel
import app.remote.RemoteChannelData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class FavoriteChannelRepository(
    private val local: FavoriteChannelStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(
    service,
    sessionStore
), TokenStore {
    override fun getFavorites(): List<Channel> {
        return local.getChannels()
    }

    override fun isFavorite(channelId: String): Boolean {
        return local.isFavorite(channelId)
    }

    // Local changes are pushed to the remote preferences in the background.
    override fun addFavorite(channel: Channel) {
        local.addChannel(channel)
        // The push reads the local store when it runs, not when it is launched. It therefore sends
        // the list as it stands then, and the mutex lets only one push under this lock run at a
        // time.
        scope.launch { lock.withLock { pushFavoritesRemote() } }
    }

    override fun removeFavorite(channelId: String) {
        local.removeChannel(channelId)
        scope.launch { lock.withLock { pushFavoritesRemote() } }
    }

    override suspend fun applySyncResult(preferences: RemoteUserPreferences) {
        // A null channelFavorites leaves the local list untouched, while an empty list clears it.
        preferences.channelFavorites?.map { it.toDomain() }?.let { local.saveChannels(it) }
    }

    override fun saveFavoriteOrder(channels: List<Channel>) {
        local.saveChannels(channels)
        scope.launch { lock.withLock { pushFavoritesRemote() } }
    }

    suspend fun pushFavoritesRemote() {
        // Without a session nothing is sent, and the change stays local only.
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val userId = session.userId
        val channels = local.getChannels().map { channel ->
            RemoteChannelData(
                id = channel.id,
                name = channel.name,
                categoryId = channel.categoryId,
                category = channel.category,
                logoUrl = channel.logoUrl,
                streamUrl = channel.streamUrl,
                epgChannelId = channel.epgChannelId
            )
        }
        // The body holds user_id and the complete channel_favorites array, not just the entry that
        // changed.
        service.upsertPreferences(
            token,
            JsonObject(
                linkedMapOf(
                    "user_id" to JsonPrimitive(userId),
                    "channel_favorites" to service.json.encodeToJsonElement(
                        ListSerializer(RemoteChannelData.serializer()),
                        channels
                    )
                )
            ).toString()
        )
    }
}
