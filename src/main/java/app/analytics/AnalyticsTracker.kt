package app.analytics

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Stand-in for the playback analytics service (not rebuilt): a retry is only logged, and no event
 * id is ever pending.
 */
class AnalyticsTracker {
    @JvmField
    var pendingEventId: String? = null

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun trackRetry(context: Context, url: String?) {
        Log.i("AnalyticsTracker", "retry ${context.packageName} $url")
    }
}
