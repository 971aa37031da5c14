/*
 * Wraps a no-argument callback as a one-argument function that ignores its argument; kinds 0 to 3
 * return Unit, any other kind returns the callback's result.
 */
package ui.auth

/** Lambdas de un argumento que delegan en `callback`. */
internal class AuthActionLambda(
    private val kind: Int,
    private val callback: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                callback()
            }
            1 -> callback()
            2 -> callback()
            3 -> callback()
            else -> return callback()
        }
        return Unit
    }
}
