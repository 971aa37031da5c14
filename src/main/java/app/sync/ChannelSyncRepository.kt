/*
 * Keeps custom TV categories in a local store and mirrors them to a remote preferences service.
 * Each mutating method changes the local store first and then calls syncRemote, which launches a
 * background push of the whole category list. The categories flow is read straight from the local
 * store, so callers see a change before any push finishes. Remote data comes back through
 * applySyncResult, which replaces the local list as a whole.
 */
package app.sync

import app.auth2.SessionStore
import app.model.Channel
import app.model.CustomTvCategory
import app.remote.RemoteChannelData
import app.remote.RemoteCustomTvCategory
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.util.toDomain
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ChannelSyncRepository(
    private val localStore: CustomTvCategoryStore,
    private val remoteService: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) : SyncRepositoryBase(remoteService, sessionStore), RecordStore {

    private val channelFlow: StateFlow<List<CustomTvCategory>> = localStore.categories

    override val categories: StateFlow<List<CustomTvCategory>> get() = channelFlow

    override fun createCategory(name: String): String {
        // The id comes from the local store and is returned before the background push runs, so
        // callers can use it whether or not the push later sends anything.
        val id = localStore.createCategory(name)
        syncRemote()
        return id
    }

    override fun renameCategory(categoryId: String, name: String) {
        localStore.renameCategory(categoryId, name)
        syncRemote()
    }

    override fun deleteCategory(categoryId: String) {
        localStore.deleteCategory(categoryId)
        syncRemote()
    }

    override fun addChannel(categoryId: String, channel: Channel) {
        localStore.addChannel(categoryId, channel)
        syncRemote()
    }

    override fun removeChannel(categoryId: String, channelId: String) {
        localStore.removeChannel(categoryId, channelId)
        syncRemote()
    }

    override fun reorderChannels(categoryId: String, orderedIds: List<String>) {
        localStore.reorderChannels(categoryId, orderedIds)
        syncRemote()
    }

    override suspend fun applySyncResult(prefs: RemoteUserPreferences) {
        // A null remote list leaves local data untouched, while an empty list is saved and so
        // clears every local category; each remote createdAt is stored as createdAtMs.
        val cats = prefs.customTvCategories ?: return
        localStore.saveCategories(
            cats.map { cat ->
                CustomTvCategory(
                    id = cat.id,
                    name = cat.name,
                    createdAtMs = cat.createdAt,
                    channels = cat.channels.map { ch -> ch.toDomain() }
                )
            }
        )
    }

    // Pushes the local categories to the remote store in the background.
    fun syncRemote() {
        // Pushes run one at a time under the inherited lock, and each reads whatever categories
        // are current when it runs, so two quick edits may both push the latest state.
        scope.launch { lock.withLock { pushToRemote() } }
    }

    suspend fun pushToRemote() {
        // Without a session nothing is sent and the change stays local only.
        val session = sessionStore.getSession() ?: return
        val accessToken = session.accessToken
        val userId = session.userId
        val cats = localStore.categories.value.map { cat ->
            RemoteCustomTvCategory(
                id = cat.id,
                name = cat.name,
                createdAt = cat.createdAtMs,
                channels = cat.channels.map { ch ->
                    RemoteChannelData(
                        id = ch.id,
                        name = ch.name,
                        categoryId = ch.categoryId,
                        category = ch.category,
                        logoUrl = ch.logoUrl,
                        streamUrl = ch.streamUrl,
                        epgChannelId = ch.epgChannelId
                    )
                }
            )
        }
        // The body has the shape {"user_id": ..., "custom_tv_categories": [...]} and always
        // carries the full list rather than only what changed.
        val body = buildJsonObject {
            put("user_id", userId)
            put("custom_tv_categories", remoteService.json.encodeToJsonElement(
                ListSerializer(RemoteCustomTvCategory.serializer()), cats
            ))
        }
        remoteService.upsertPreferences(accessToken, body.toString())
    }
}
