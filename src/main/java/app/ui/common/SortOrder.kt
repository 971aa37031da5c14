package app.ui.common

/** The orders the sort menu offers for movie and series lists; DEFAULT keeps the stored order. */
enum class SortOrder { DEFAULT, NAME_AZ, NAME_ZA, YEAR_NEW, YEAR_OLD, RATING }

/** The name the sort menu content and the list screens read the order by. */
typealias CatalogItems = SortOrder
