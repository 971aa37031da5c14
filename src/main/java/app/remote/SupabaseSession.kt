/*
 * Serializable session tokens and user; a missing field decodes to its default, and tokenType
 * defaults to "bearer".
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class SupabaseSession(
	val accessToken: String? = null,
	val refreshToken: String? = null,
	val tokenType: String = "bearer",
	val user: SupabaseUser? = null
)
