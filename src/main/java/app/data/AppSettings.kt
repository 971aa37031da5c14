package app.data

import app.sync.ActiveProfileStore

/** The settings store whose prefs MainActivity reads (the skip-gate flag). */
typealias AppSettings = ActiveProfileStore

/** The streaming mode stored with the app settings; null while none is set. */
fun AppSettings.streamingMode(): String? = prefs.getString("streaming_mode", null)
