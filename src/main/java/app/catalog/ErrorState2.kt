/*
 * A UiState holding an error message, printed as Error(message=...).
 */
package app.catalog

data class ErrorState2(val message: String) : UiState() {
    override fun toString(): String = "Error(message=$message)"
}
