package app.remote

import app.auth2.SessionStore
import app.auth2.TokenRefresher
import kotlinx.serialization.json.Json

/** The download activity of the user's devices: the Supabase table download_activity. */
class DownloadActivityRemote(
    val sessionStore: SessionStore,
    private val tokenRefresher: TokenRefresher?,
) {
    val json: Json = SupabaseApi.json
}
