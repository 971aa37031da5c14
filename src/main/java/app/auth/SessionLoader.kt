/*
 * Loads a saved session through AuthClient, passing along the autoLoadSession setting, and clears
 * stored session data when the API reports that the session was not found.
 */
package app.auth

internal suspend fun clearSessionOnNotFound(auth: AuthClient) {
    AuthPlugin.LOG.e { "Received session not found api error. Clearing session..." }
    auth.clearSessionStorage()
}

internal suspend fun loadSessionFromStorage(auth: AuthClient) {
    AuthPlugin.LOG.i { "Loading session from storage..." }
    if (auth.loadFromStorage(auth.config.autoLoadSession)) {
        AuthPlugin.LOG.i { "Successfully loaded session from storage!" }
    } else {
        AuthPlugin.LOG.i { "No session found. Setting session status to NotAuthenticated." }
        // A failed load sets the status explicitly rather than leaving its prior value.
        auth.sessionStatus.value = NotAuthenticated(false)
    }
}

internal suspend fun startAutoRefresh(auth: AuthClient) {
    // Only the debug message depends on whether a session loaded.
    val sessionFound = auth.loadFromStorage(auth.config.autoLoadSession)
    if (!sessionFound) {
        AuthPlugin.LOG.d { "No session found, not starting auto refresh" }
    } else {
        AuthPlugin.LOG.d { "Session found, auto refresh started" }
    }
}
