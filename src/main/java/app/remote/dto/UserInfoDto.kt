/*
 * Account details; every field has a default, so any subset of keys decodes.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Trial flag and connection counts stay strings, defaulting to "0", "1" and "0".
 */
@Serializable
data class UserInfoDto(
    val username: String = "",
    val password: String = "",
    val status: String = "",
    val auth: Int = 0,
    @SerialName("exp_date") val expDate: String = "",
    @SerialName("is_trial") val isTrial: String = "0",
    @SerialName("max_connections") val maxConnections: String = "1",
    @SerialName("active_connections") val activeConnections: String = "0",
)
