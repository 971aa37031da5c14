package app.catalog

/** Estado de la comprobación de licencia que observa la pantalla de bloqueo. */
abstract class UiState {
    object Loaded : UiState()

    object Dismissed : UiState()
}
