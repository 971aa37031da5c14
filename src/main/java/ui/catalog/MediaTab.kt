package ui.catalog

/** The two tabs of the alerts screen, in the order of its tab row: series, then movies. */
enum class MediaTab { SERIES, MOVIES }
