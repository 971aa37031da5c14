package app.remote

import kotlinx.serialization.Serializable

/** One device linked to the licence; only deviceId is required. */
@Serializable
data class EntitlementDeviceDto(
    val deviceId: String,
    val deviceName: String? = null,
    val platform: String? = null,
    val lastSeen: String? = null,
)
