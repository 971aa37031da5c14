/*
 * Lets each series id be claimed once: the first claimRefresh for an id stores the clock time and
 * returns true, and later calls return false while the id stays in seenSeries.
 */
package app.sync

import app.storage.PreferenceStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object SeriesRefreshTracker {
    val generation = AtomicInteger(2)
    val seenSeries = ConcurrentHashMap<String, Long>()
    val clock: () -> Long = { System.currentTimeMillis() }
    @Volatile
    var store: PreferenceStore? = null

    fun claimRefresh(seriesId: String): Boolean {
        val nowMs = clock.invoke()
        var claimed = false
        // compute is atomic per key, so two concurrent claims for the same id cannot both win.
        seenSeries.compute(seriesId) { _, previous ->
            if (previous == null) {
                claimed = true
                nowMs
            } else {
                previous
            }
        }
        if (claimed) {
            store?.prefs?.edit()?.putLong(seriesId, nowMs)?.apply()
        }
        return claimed
    }
}
