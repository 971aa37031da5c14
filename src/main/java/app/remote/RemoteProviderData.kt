package app.remote

import kotlinx.serialization.Serializable

/**
 * Only baseUrl is required; username, password, epgUrl, name and m3uUrl default to empty when absent.
 */
@Serializable
data class RemoteProviderData(
    val baseUrl: String,
    val username: String = "",
    val password: String = "",
    val epgUrl: String = "",
    val name: String = "",
    val m3uUrl: String = "",
)
