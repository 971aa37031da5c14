package app.sync

import app.auth2.SessionStore
import app.remote.ProfileRemoteSource

class DefaultProfileSaver(
    private val service: ProfileRemoteSource,
    private val sessionStore: SessionStore,
    private val activeStore: ActiveProfileStore,
) {
    suspend fun syncDefaultProfile(): String? {
        val session = sessionStore.getSession() ?: return null
        val userId = session.userId
        // A blank user id is treated like having no session.
        if (userId.isBlank()) return null

        val remoteId = service.getOrCreateDefaultProfile(session.accessToken, userId)
        // If the remote call gives no id, the stored active profile, which may be null, is
        // returned unchanged.
        if (remoteId == null) {
            return activeStore.getActiveProfileId()
        }

        // commit() writes synchronously, so the id is persisted before this returns.
        activeStore.prefs.edit().putString("default_profile_id", remoteId).commit()
        // An already chosen active profile is kept; the default only fills an empty slot.
        if (activeStore.getActiveProfileId() == null) {
            activeStore.setActiveProfileId(remoteId)
        }
        return activeStore.getActiveProfileId()
    }

}
