package app.catalog

import app.model.LiveCategory

/**
 * Categorías cargadas correctamente.
 *
 * @property categories Lista de categorías del proveedor.
 */
public data class CategoriesSuccess(val categories: List<LiveCategory>) : CatalogState2, CatalogState {
    /**
     * The text prints "Success" instead of the class name.
     */
    override fun toString(): String = "Success(categories=$categories)"
}
