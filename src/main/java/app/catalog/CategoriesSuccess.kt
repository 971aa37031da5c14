package app.catalog

/**
 * Categorías cargadas correctamente.
 *
 * @property categories Lista de categorías del proveedor.
 */
public data class CategoriesSuccess(val categories: List<ChannelCategory>) : CatalogState2 {
    /**
     * The text prints "Success" instead of the class name.
     */
    override fun toString(): String = "Success(categories=$categories)"
}
