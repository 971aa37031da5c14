package app.storage

// ── State machine ───────────────────────────
sealed interface UpdateState {
    data object Idle : UpdateState
    data class Available(val update: AppUpdate) : UpdateState
    /**
     * Downloading blocks UpdateController.reset() from returning to Idle.
     */
    data class Downloading(val update: AppUpdate, val progress: Float) : UpdateState
}
