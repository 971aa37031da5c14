/*
 * Carries an entitlement status and tier; any optional field left out falls back to its default,
 * such as one device, allowed, and no renewal.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementResponse(
    val status: String,
    val tier: String,
    val expiresAt: String? = null,
    val maxDevices: Int = 1,
    val deviceAllowed: Boolean = true,
    val devices: List<EntitlementDeviceDto> = emptyList(),
    val serverTime: String? = null,
    val autoRenew: Boolean = false,
    val cancelAtPeriodEnd: Boolean = false
)
