package stubs

/*
 * Stand-in for the licence backend under /license. It always refuses: every call (entitlement,
 * code redemption, device removal, account deletion) gets 403, so nothing is ever licensed through it.
 */
object LicenseStub {
    fun handle(c: Call) = c.json(403, obj("error" to "license_refused", "message" to "This licence server refuses every request."))
}
