/*
 * Persists the signed-in user's session in private shared preferences and mirrors it in memory.
 * The first getSession call reads storage once under a lock. It decrypts the tokens through
 * TokenCipher, or re-saves plaintext tokens from older storage in encrypted form. Later calls
 * return the cached snapshot. saveSession and clear update storage and cache together and mark the
 * cache loaded, so no later read replaces it.
 */
package app.auth2

import android.content.Context
import android.content.SharedPreferences

class SessionStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("supabase_auth", Context.MODE_PRIVATE)

    /**
     * Both fields are volatile so the unlocked fast path in getSession sees writes from other
     * threads; sessionLoaded separates "no session" from "not yet read".
     */
    @Volatile
    private var cachedSession: StoredSession? = null

    @Volatile
    private var sessionLoaded = false

    fun clear() {
        prefs.edit().clear().apply()
        cachedSession = null
        sessionLoaded = true
    }

    /**
     * Returns the local session snapshot and caches it after the first physical read.
     *
     * @return cached local session or `null` when no session exists
     */
    fun getSession(): StoredSession? {
        // The unlocked check skips locking after the first load, and the recheck inside the lock
        // stops two threads from both loading.
        if (sessionLoaded) return cachedSession
        synchronized(this) {
            if (!sessionLoaded) {
                cachedSession = loadSession()
                sessionLoaded = true
            }
            return cachedSession
        }
    }

    private fun loadSession(): StoredSession? {
        // The stored user id decides whether a session exists; a missing or blank id means none,
        // whatever tokens are stored.
        val access = prefs.getString(KEY_USER_ID, null)
        if (access.isNullOrBlank()) return null

        val email = prefs.getString(KEY_USER_EMAIL, null)
        val name = prefs.getString(KEY_USER_NAME, null)
        val avatarUrl = prefs.getString(KEY_AVATAR_URL, null)

        val encryptedAccessToken = prefs.getString(KEY_ACCESS_TOKEN_ENC, null)
        val encryptedRefreshToken = prefs.getString(KEY_REFRESH_TOKEN_ENC, null)
        // Encrypted tokens take precedence over legacy plaintext keys when both pairs are present.
        if (encryptedAccessToken != null && encryptedRefreshToken != null) {
            val accessToken = TokenCipher.decrypt(encryptedAccessToken)
            val refreshToken = TokenCipher.decrypt(encryptedRefreshToken)
            // A blank or undecryptable access token, or an undecryptable refresh token, wipes
            // every stored key including profile fields and reports no session; commit writes
            // before returning. An empty refresh token is accepted.
            if (accessToken.isNullOrBlank() || refreshToken == null) {
                prefs.edit().clear().commit()
                return null
            }
            return StoredSession(
                accessToken = accessToken,
                refreshToken = refreshToken,
                userId = access,
                email = email,
                name = name,
                avatarUrl = avatarUrl,
            )
        }

        // Transparent one-time migration from earlier plaintext storage.
        val legacyAccessToken = prefs.getString(KEY_ACCESS_TOKEN, null)
        val legacyRefreshToken = prefs.getString(KEY_REFRESH_TOKEN, null)
        // The legacy path likewise requires a non-blank access token but accepts an empty refresh
        // token.
        if (legacyAccessToken.isNullOrBlank() || legacyRefreshToken == null) return null

        // Re-saving replaces the plaintext keys with encrypted ones when encryption succeeds; it
        // also sets the cache, which getSession then overwrites with an equal value.
        saveSession(
            accessToken = legacyAccessToken,
            refreshToken = legacyRefreshToken,
            userId = access,
            email = email,
            name = name,
            avatarUrl = avatarUrl,
        )
        return StoredSession(
            accessToken = legacyAccessToken,
            refreshToken = legacyRefreshToken,
            userId = access,
            email = email,
            name = name,
            avatarUrl = avatarUrl,
        )
    }

    /**
     * Persists the local session data, encrypting the tokens when possible.
     *
     * @param accessToken access token value
     * @param refreshToken refresh token value
     * @param userId local user id
     * @param email user email, if available
     * @param name display name, if available
     * @param avatarUrl avatar url, if available
     */
    fun saveSession(
        accessToken: String,
        refreshToken: String,
        userId: String,
        email: String?,
        name: String?,
        avatarUrl: String?,
    ) {
        prefs.edit().apply {
            val enc = TokenCipher.encrypt(accessToken)
            val encRefresh = TokenCipher.encrypt(refreshToken)
            // If either token fails to encrypt, both are stored as plaintext and the encrypted
            // keys are removed, so the two storage forms never mix.
            if (enc != null && encRefresh != null) {
                putString(KEY_ACCESS_TOKEN_ENC, enc)
                putString(KEY_REFRESH_TOKEN_ENC, encRefresh)
                remove(KEY_ACCESS_TOKEN)
                remove(KEY_REFRESH_TOKEN)
            } else {
                putString(KEY_ACCESS_TOKEN, accessToken)
                putString(KEY_REFRESH_TOKEN, refreshToken)
                remove(KEY_ACCESS_TOKEN_ENC)
                remove(KEY_REFRESH_TOKEN_ENC)
            }
            // Null profile values are written as null, which SharedPreferences treats as removing
            // the key.
            putString(KEY_USER_ID, userId)
            putString(KEY_USER_EMAIL, email)
            putString(KEY_USER_NAME, name)
            putString(KEY_AVATAR_URL, avatarUrl)
        }.commit()
        cachedSession = StoredSession(
            accessToken = accessToken,
            refreshToken = refreshToken,
            userId = userId,
            email = email,
            name = name,
            avatarUrl = avatarUrl,
        )
        sessionLoaded = true
    }

    private companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_EMAIL = "email"
        private const val KEY_USER_NAME = "name"
        private const val KEY_AVATAR_URL = "avatar_url"
        private const val KEY_ACCESS_TOKEN_ENC = "access_token_enc"
        private const val KEY_REFRESH_TOKEN_ENC = "refresh_token_enc"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
