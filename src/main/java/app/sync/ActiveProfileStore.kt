/*
 * Persists the active profile id in a private preferences file across restarts; passing null
 * removes the key, so later reads return null.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Remembers which profile is active on this device between sessions.
 */
class ActiveProfileStore(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("radiovision_active_profile", Context.MODE_PRIVATE)

    fun getActiveProfileId(): String? = prefs.getString(KEY_ACTIVE_PROFILE_ID, null)

    fun setActiveProfileId(profileId: String?) {
        // commit = true writes to disk before returning, unlike a background apply.
        prefs.edit(commit = true) { if (profileId != null) putString(KEY_ACTIVE_PROFILE_ID, profileId) else remove(KEY_ACTIVE_PROFILE_ID) }
    }

    private companion object {
        const val KEY_ACTIVE_PROFILE_ID = "active_profile_id"
    }
}
