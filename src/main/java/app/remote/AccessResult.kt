package app.remote

/** The outcome of redeeming a licence code: [Success2] names the plan it opened. */
sealed class AccessResult

/** The server refused the request; message is its reason when it gave one. */
data class AccessDenied(val message: String?) : AccessResult()

/** The outcome of an entitlement fetch: [Success], [Unchanged] or [Failure]. */
sealed class EntitlementResult

/** The server answered that nothing changed since the last fetch. */
object Unchanged : EntitlementResult()

/** The fetch failed; the cached entitlement stays in use. */
data class Failure(val message: String?) : EntitlementResult()
