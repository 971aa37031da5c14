/*
 * Keeps one ordered id list per category in private SharedPreferences, stored as a single string
 * joined with "|||", and rebuilds the in-memory map of all orders after each write.
 */
package app.sync

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

class ChannelOrderStore(context: Context) : CategoryStore {
    private val preferences = context.getSharedPreferences("radiovision_channel_order", Context.MODE_PRIVATE)
    private val orderState = MutableStateFlow(loadAllOrders())

    override fun getItemsFor(categoryId: String): List<String> {
        val raw = preferences.getString(categoryId, null) ?: return emptyList()
        // An empty list is saved as "" and read back as an empty list; an id containing "|||"
        // would come back split into pieces.
        if (raw.isBlank()) return emptyList()
        return raw.split("|||")
    }

    override fun replaceItems(categoryId: String, orderedIds: List<String>) {
        preferences.edit()
            .putString(categoryId, orderedIds.joinToString("|||"))
            .apply()
        orderState.value = loadAllOrders()
    }

    fun loadAllOrders(): Map<String, List<String>> {
        return preferences.all.mapValues { entry ->
            val value = (entry.value as? String).orEmpty()
            if (value.isBlank()) {
                emptyList()
            } else {
                value.split("|||")
            }
        }
    }
}
