/*
 * Represents an empty catalog state with a message and optional hint, printed as Empty(...).
 */
package app.catalog

data class LoadEmpty(val message: String, val hint: String? = null) : CatalogState {
    override fun toString(): String = "Empty(message=$message, hint=$hint)"
}
