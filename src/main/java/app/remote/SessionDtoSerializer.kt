/*
 * Pairs a ticket string with a Long exp value, serialized under a fixed class name.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dortedor.lovercast.data.remote.ProviderRelay.SessionDto")
internal data class SessionDto(val ticket: String, val exp: Long)
