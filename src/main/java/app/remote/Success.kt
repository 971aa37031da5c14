/*
 * Carries an EntitlementResponse as the Success subclass of EntitlementResult.
 */
package app.remote

data class Success(
    val entitlement: EntitlementResponse,
) : EntitlementResult()
