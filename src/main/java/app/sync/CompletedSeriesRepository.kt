/*
 * Keeps a set of completed series IDs in a private SharedPreferences file and mirrors it in a
 * StateFlow for observers. Each add or remove copies the current set, queues the write with apply,
 * then publishes the new set. Within this instance the flow always holds what was last written.
 * The clear call wipes the prefs file and empties the flow.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CompletedSeriesRepository(context: Context) : CacheStore2 {
    val prefs: SharedPreferences =
        context.getSharedPreferences("series_completed", Context.MODE_PRIVATE)

    /**
     * Read once at construction; orEmpty turns a null result into an empty set.
     */
    val completedIdsState = MutableStateFlow(prefs.getStringSet("ids", emptySet()).orEmpty())

    override fun observeEntries(): StateFlow<Set<String>> = completedIdsState.asStateFlow()

    override fun removeEntry(seriesId: String) {
        println("RadioVision [CompletedRepo] unmarkCompleted called for seriesId: $seriesId")
        // Works on a copy, so the published set is never changed in place; removing an absent ID
        // leaves an equal set, and the StateFlow then emits nothing.
        val current = completedIdsState.value.toMutableSet()
        current.remove(seriesId)
        prefs.edit().putStringSet("ids", current).apply()
        completedIdsState.value = current
        println("RadioVision [CompletedRepo] completedIdsFlow now contains: ${completedIdsState.value}")
    }

    override fun putEntry(seriesId: String) {
        println("RadioVision [CompletedRepo] markCompleted called for seriesId: $seriesId")
        val current = completedIdsState.value.toMutableSet()
        current.add(seriesId)
        prefs.edit().putStringSet("ids", current).apply()
        completedIdsState.value = current
        println("RadioVision [CompletedRepo] completedIdsFlow now contains: ${completedIdsState.value}")
    }

    override fun clear() {
        // Clears every key in this prefs file, not only "ids".
        prefs.edit().clear().apply()
        completedIdsState.value = emptySet()
    }
}
