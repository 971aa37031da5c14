/*
 * Makes sure the session token is fresh, running on the caller's dispatcher for mode 0 and on
 * Dispatchers.IO for any other mode.
 */
package app.main

import app.auth2.TokenRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WarmUpCoroutine(
    private val repository: TokenRefresher,
    private val mode: Int
) {
    suspend fun run() {
        if (mode == 0) {
            repository.ensureFreshSession()
        } else {
            withContext(Dispatchers.IO) { repository.ensureFreshSession() }
        }
    }
}
