/*
 * Wraps a licence state still honoured while cached checks are stale.
 */
package license

data class GraceOffline(val underlying: LicenseState) : LicenseState()
