package app.catalog

/** Orden de los títulos de un género; DEFAULT es el de popularidad. */
enum class SortOrder { DEFAULT, NAME_ASC, NAME_DESC, YEAR_DESC, YEAR_ASC, RATING }
