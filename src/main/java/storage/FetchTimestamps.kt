package storage

import android.content.Context
import android.content.SharedPreferences
import app.storage.PreferenceStore

/** Last catalogue fetch time per series id (ms), kept across restarts for SeriesRefreshTracker. */
class FetchTimestamps(context: Context) : PreferenceStore {
    override val prefs: SharedPreferences = context.getSharedPreferences("series_fetch_timestamps", Context.MODE_PRIVATE)
}
