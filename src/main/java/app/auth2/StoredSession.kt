package app.auth2

/**
 * Represents the local session snapshot.
 *
 * @param accessToken current access token
 * @param refreshToken current refresh token
 * @param userId local active user id
 * @param email user email when available
 * @param name user display name when available
 * @param avatarUrl user avatar url when available
 */
data class StoredSession(
    val accessToken: String,
    val refreshToken: String,
    val userId: String,
    val email: String?,
    val name: String?,
    val avatarUrl: String?,
)
