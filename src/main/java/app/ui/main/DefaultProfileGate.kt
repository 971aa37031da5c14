package app.ui.main

/**
 * Process-wide flag: the default profile is already resolved, so the profile gate is not shown
 * again. MainActivity sets it on the launch that found skip_gate_once; the genres profile sync
 * sets it after saving the default profile and clears it when sync is turned off.
 */
object DefaultProfileGate {
    @Volatile
    @JvmField
    var resolved: Boolean = false
}
