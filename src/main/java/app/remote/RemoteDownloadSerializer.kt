/*
 * Holds the JSON shape of one device's download activity for a user, keyed by user and device
 * identifiers.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userId and deviceId are required; missing fields decode to empty strings or zero.
 */
@Serializable
@SerialName("com.dortedor.lovercast.data.remote.RemoteDownloadActivity")
data class RemoteDownloadActivity(
    @SerialName("user_id")
    val userId: String,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("device_name")
    val deviceName: String = "",
    val platform: String = "",
    @SerialName("active_count")
    val activeCount: Int = 0,
    @SerialName("updated_at")
    val updatedAt: String = "",
)
