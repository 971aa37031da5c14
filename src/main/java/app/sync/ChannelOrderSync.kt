/*
 * Mirrors the per-category channel order between a local ChannelOrderStore and the remote user
 * preferences. Reads are served from the local store. A remote sync result overwrites local
 * categories. Each local replace saves first and then launches a push in `scope`, cancelling the
 * previous push job. A push sends the orders of all categories together with the user id in one
 * upsert.
 */
package app.sync

import android.util.Log
import app.auth2.SessionStore
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Keeps the channel order per category locally and pushes it to the remote
 * user preferences as "channel_order".
 */
class ChannelOrderSync(
    private val local: ChannelOrderStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), CategoryStore {
    override fun getItemsFor(categoryId: String): List<String> = local.getItemsFor(categoryId)

    override suspend fun applySyncResult(prefs: RemoteUserPreferences) {
        for ((categoryId, channelIds) in prefs.channelOrder) {
            // Empty remote lists are skipped, so such a category keeps its local order. Categories
            // missing from the remote map are left untouched.
            if (channelIds.isNotEmpty()) local.replaceItems(categoryId, channelIds)
        }
    }

    override fun replaceItems(categoryId: String, list: List<String>) {
        local.replaceItems(categoryId, list)
        // Cancel any pending push before starting a new one.
        pushJob?.cancel()
        pushJob = scope.launch {
            pushOrder()
        }
    }

    /**
     * Holds the most recently launched push so the next replaceItems can cancel it. It is null
     * until the first replace.
     */
    var pushJob: Job? = null

    /**
     * Without a session it only logs and returns. Otherwise it sends every locally stored
     * category, not just the one that changed.
     */
    suspend fun pushOrder() {
        val session = sessionStore.getSession()
        if (session == null) {
            Log.w("RadioVision/ChOrder", "push skipped \u2014 no session")
            return
        }
        val allOrders = local.loadAllOrders()
        Log.d("RadioVision/ChOrder", "push \u2192 ${allOrders.size} categories in channel_order")
        val body = buildJsonObject {
            put("user_id", JsonPrimitive(session.userId))
            // Encodes the map as a JSON object of string arrays, e.g. {"news":["a","b"]}.
            put(
                "channel_order",
                service.json.encodeToJsonElement(
                    MapSerializer(String.serializer(), ListSerializer(String.serializer())),
                    allOrders,
                ),
            )
        }.toString()
        service.upsertPreferences(session.accessToken, body)
        Log.d("RadioVision/ChOrder", "push complete")
    }
}
