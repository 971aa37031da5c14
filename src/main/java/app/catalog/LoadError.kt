/*
 * Represents a failed load state with its message, printed as Error(message=...).
 */
package app.catalog

data class LoadError(val message: String) : LoadState {
    override fun toString(): String = "Error(message=$message)"
}
