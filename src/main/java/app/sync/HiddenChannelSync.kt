/*
 * Keeps the hidden-channel set in a local store and mirrors it to a remote preferences service.
 * Reads pass straight through to the local store. Each write changes the local store first, then
 * launches a push on the base class's IO scope under its mutex. A push sends the whole current
 * set, not just the change, so a later push overwrites an earlier one. Pulled preferences come
 * back through applySyncResult, which writes only to the local store.
 */
package app.sync

import android.util.Log
import app.auth2.SessionStore
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 숨긴 채널 동기화 래퍼. 로컬 [HiddenChannelStore] 변경 후 원격으로 push 하고,
 * pull 결과의 `hiddenChannelIds` 는 로컬 스토어에 반영한다 ([applySyncResult]).
 */
class HiddenChannelSync(
    private val local: HiddenChannelStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), ContentDao {
    override fun observeItems(): StateFlow<Set<String>> = local.observeItems()

    override fun isCached(channelId: String): Boolean = local.isCached(channelId)

    /**
     * The local write returns at once; the push runs later and sends whatever set the store holds
     * by then.
     */
    override fun setFlag(channelId: String, hidden: Boolean) {
        local.setFlag(channelId, hidden)
        scope.launch { lock.withLock { pushHiddenChannels() } }
    }

    override fun insertCategories(list: List<String>) {
        local.insertCategories(list)
        scope.launch { lock.withLock { pushHiddenChannels() } }
    }

    override fun insertAll(list: ArrayList<String>) {
        local.insertAll(list)
        scope.launch { lock.withLock { pushHiddenChannels() } }
    }
    /**
     * Writes to the local store directly, so applying a pull launches no push back, and an empty
     * remote list leaves the local ids untouched.
     */
    override suspend fun applySyncResult(remote: RemoteUserPreferences) {
        if (remote.hiddenChannelIds.isNotEmpty()) {
            local.insertCategories(remote.hiddenChannelIds)
        }
    }

    suspend fun pushHiddenChannels() {
        // Without a session nothing is sent, and the change stays only local until a later push
        // succeeds.
        val session = sessionStore.getSession() ?: run {
            Log.w("RadioVision/HiddenCh", "push skipped — no session")
            return
        }
        val ids = local.observeItems().value
        Log.d("RadioVision/HiddenCh", "push → ${ids.size} hidden channels: $ids")
        val payload = LinkedHashMap<String, JsonElement>()
        payload["user_id"] = JsonPrimitive(session.userId)
        payload["hidden_channel_ids"] = service.json.encodeToJsonElement(
            ListSerializer(String.serializer()),
            ids.toList(),
        )
        service.upsertPreferences(session.accessToken, JsonObject(payload).toString())
        Log.d("RadioVision/HiddenCh", "push complete")
    }
}
