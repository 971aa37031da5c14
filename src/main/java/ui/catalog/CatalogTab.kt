package ui.catalog

/** The two tabs of an actor's page, in the order of its tab row: series, then movies. */
enum class CatalogTab { SERIES, MOVIES }
