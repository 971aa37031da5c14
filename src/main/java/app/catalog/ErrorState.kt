package app.catalog

/**
 * Resultado de error con un mensaje legible.
 *
 * @property message Mensaje de error.
 */
public data class ErrorState(val message: String) : AuthResult() {
    /**
     * The text prints "Error" instead of the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
