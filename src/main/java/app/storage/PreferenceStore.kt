package app.storage

import android.content.SharedPreferences

/** A store backed by one SharedPreferences file. */
interface PreferenceStore {
    val prefs: SharedPreferences
}
