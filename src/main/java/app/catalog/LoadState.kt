package app.catalog

/** Estado del alta de una fuente (Xtream o M3U): [LoadError] o uno de los estados de abajo. */
sealed interface LoadState

object LoadIdle : LoadState

object LoadingState2 : LoadState

object LoadSuccess : LoadState
