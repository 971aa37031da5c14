package app.catalog

/** Estado de la pantalla de fuentes: cargando, sin fuente o [SignedInState]. */
sealed interface SessionState

object SourcesLoadingState : SessionState

object SourcesEmptyState : SessionState
