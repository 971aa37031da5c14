package app.sync

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences

/**
 * Context wrapper that redirects SharedPreferences per active profile.
 * When a non-default profile is active, getSharedPreferences returns a
 * profile-scoped SharedPreferences file (e.g. "UserPrefs__uuid.xml").
 */
class ProfileContextWrapper(base: Context, val activeProfileStore: ActiveProfileStore) : ContextWrapper(base) {

    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        val profileId = activeProfileStore.getActiveProfileId()
        // A missing active id and the default profile's id both keep the original file name. Data
        // saved before profiles existed therefore stays readable for the default profile.
        val keyedName = if (profileId == null || profileId == activeProfileStore.prefs.getString("default_profile_id", null)) {
            name // default profile: use original name
        } else {
            "${name}__$profileId" // named profile: separate file
        }
        return super.getSharedPreferences(keyedName, mode)
    }
}
