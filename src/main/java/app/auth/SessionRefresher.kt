/*
 * Offers three ways to apply a saved session: always enabling auto refresh, following the config's
 * autoRefresh flag, or delegating to applySession.
 */
package app.auth

internal suspend fun refreshSavedSession(auth: AuthClient, savedSession: UserSession) {
    auth.updateSession(savedSession, autoRefresh = true)
}

internal suspend fun refreshSessionKeepingConfig(auth: AuthClient, savedSession: UserSession) {
    // Auto refresh follows the autoRefresh setting.
    auth.updateSession(savedSession, autoRefresh = auth.config.autoRefresh)
}

internal suspend fun refreshSessionWithHelper(auth: AuthClient, savedSession: UserSession) {
    applySession(auth, savedSession)
}
