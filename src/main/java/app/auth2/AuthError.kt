/*
 * Authentication failure holding a message, printed as Error(message=…).
 */
package app.auth2

/**
 * Error outcome carrying a message.
 */
data class AuthError(val message: String) : AuthException() {
    override fun toString(): String = "Error(message=$message)"
}
