package app.catalog

/** Estado de la búsqueda global: reposo, cargando, [SearchResults], sin conexión o error. */
sealed interface SearchState

object SearchIdle : SearchState

object SearchLoading : SearchState

data class SearchOffline(val message: String) : SearchState

data class SearchError(val message: String) : SearchState
