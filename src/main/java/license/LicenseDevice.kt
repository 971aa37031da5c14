/*
 * Describes a licensed device and whether it is the current one.
 */
package license

data class LicenseDevice(
    val deviceId: String,
    val deviceName: String?,
    val platform: String?,
    val lastSeenMs: Long?,
    val isThisDevice: Boolean,
)
