package app.catalog

/** Resultado de la carga de categorías VOD: [CategoriesSuccess2] o [CategoriesErrorResult]. */
interface CategoryResult
