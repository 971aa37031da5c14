/*
 * Holds an active licence's plan, expiry, days remaining and renewal flags.
 */
package license

data class Active(
    val tier: Plan,
    val expiresAtMs: Long?,
    val daysLeft: Int?,
    val autoRenew: Boolean,
    val cancelAtPeriodEnd: Boolean,
) : LicenseState() {
    val plan: Plan get() = tier
}

typealias ActiveLicense = Active
