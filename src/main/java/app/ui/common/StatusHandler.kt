package app.ui.common

/**
 * Result handlers merged into one class; [kind] selects the handler. Only kind 13 is written here:
 * the result of the account page's log out everywhere. The local session ends either way, so only
 * a refusal by the backend is noted, in the log.
 */
class StatusHandler(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result == false) println("RadioVision [Auth] the backend did not end the other sessions")
    }
}
