package app.storage

// ── State machine ───────────────────────────
sealed interface UpdateState {
    data object Idle : UpdateState
    data class Checking(val showDialog: Boolean) : UpdateState
    data object UpToDate : UpdateState
    data class Error(val message: String) : UpdateState
    data class Available(val update: AppUpdate) : UpdateState
    /**
     * Downloading blocks UpdateController.reset() from returning to Idle.
     */
    data class Downloading(val update: AppUpdate, val progress: Float) : UpdateState
}
