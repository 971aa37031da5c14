/*
 * A serializable user record with an id and an email that is null when absent.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class SupabaseUser(val id: String, val email: String? = null)
