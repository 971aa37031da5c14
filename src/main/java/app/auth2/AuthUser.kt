/*
 * Profile of an authenticated user, in which only the id is required.
 */
package app.auth2

data class AuthUser(
    val id: String,
    val email: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
) {
    /** The name the account screen shows. */
    val displayName: String? get() = name
}
