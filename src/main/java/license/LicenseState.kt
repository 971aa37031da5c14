package license

/**
 * Licence gate state computed by LicenseManager.currentState(); only the usable ones pass isActive().
 */
sealed class LicenseState {
    fun isActive(): Boolean = when (this) {
        is Active, is TrialActive -> true
        is GraceOffline -> underlying.isActive()
        else -> false
    }
}

object NoSession : LicenseState()

object NoCache : LicenseState()

object Invalid : LicenseState()

object Revoked : LicenseState()

data class DeviceLimitReached(val max: Int) : LicenseState() {
    val count: Int get() = max
}

data class TrialActive(val expiresAt: Long, val daysLeft: Int) : LicenseState()
