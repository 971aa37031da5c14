package app.catalog

/** Estado de una lista de categorías en ajustes: cargando, [CategoriesSuccess] o error. */
sealed interface CatalogState2

object CategoriesLoading : CatalogState2

data class CategoriesError(val message: String) : CatalogState2
