/*
 * Identifies this device to the licence server; the name defaults to Build.MODEL.
 */
package license

import android.os.Build

data class LicenseDeviceInfo(
    val deviceId: String,
    val deviceName: String = Build.MODEL,
    val platform: String = "mobile",
)
