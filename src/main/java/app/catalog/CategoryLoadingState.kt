package app.catalog

/** Categorías aún cargando: el valor inicial de la lista antes de [CategoriesSuccess2] o [CategoriesErrorResult]. */
sealed interface CategoryLoadingState : CategoryResult {
    object Loading : CategoryLoadingState
}
