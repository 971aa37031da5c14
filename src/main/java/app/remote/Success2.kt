/*
 * AccessResult variant that carries a tier and an optional expiry string.
 */
package app.remote

data class Success2(val tier: String, val expiresAt: String?) : AccessResult()
