package app.sync

import app.auth2.SessionStore
import app.remote.ProfileRemoteSource
import kotlinx.coroutines.sync.withLock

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

    private val readyLock = kotlinx.coroutines.sync.Mutex()
    private var ready = false

    /**
     * Resolves the default profile once per process before any sync touches per-profile data;
     * later calls return at once. A failed resolution is not retried here.
     */
    suspend fun awaitReady() = readyLock.withLock {
        if (!ready) {
            runCatching { syncDefaultProfile() }
            ready = true
        }
    }
}
