/*
 * Pairs a ticket string with an exp value for serialization.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class SessionDto(
    val ticket: String,
    val exp: Long
)
