package license

/** Mirrors the server entitlement snapshot for offline evaluation. */
data class CachedLicense(
    val status: String,
    val tier: String,
    val expiresAtMs: Long?,
    val lastCheckMs: Long,
    val deviceAllowed: Boolean,
    val maxDevices: Int,
    val autoRenew: Boolean,
    val cancelAtPeriodEnd: Boolean,
)
