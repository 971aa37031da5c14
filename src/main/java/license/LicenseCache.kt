/*
 * Turns the private "license_cache" preferences into a CachedLicense, or returns null when status,
 * tier or last-check time is absent. LicenseManager writes and clears those same keys through
 * prefs.
 */
package license

import android.content.Context

class LicenseCache(context: Context) {
    val prefs = context.getSharedPreferences("license_cache", Context.MODE_PRIVATE)

    fun readCachedLicense(): CachedLicense? {
        val status = prefs.getString("status", null) ?: return null
        val tier = prefs.getString("tier", null) ?: return null
        if (!prefs.contains("last_check_ms")) return null
        // An absent expiry key yields null, meaning no expiry. Absent flags fall back to defaults,
        // such as device allowed and a maximum of one device.
        return CachedLicense(
            status = status,
            tier = tier,
            expiresAtMs = if (prefs.contains("expires_at_ms")) prefs.getLong("expires_at_ms", 0L) else null,
            lastCheckMs = prefs.getLong("last_check_ms", 0L),
            deviceAllowed = prefs.getBoolean("device_allowed", true),
            maxDevices = prefs.getInt("max_devices", 1),
            autoRenew = prefs.getBoolean("auto_renew", false),
            cancelAtPeriodEnd = prefs.getBoolean("cancel_at_period_end", false),
        )
    }

    /** The name the licence check in app.ui.player reads the snapshot under. */
    fun read(): CachedLicense? = readCachedLicense()
}
