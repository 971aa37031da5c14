/*
 * Lists the update flow's states as a sealed hierarchy, so a when over UpdateState must cover
 * every case. Available and Downloading carry the release, with release and versionName reading
 * through to it, and Downloading also carries a progress value.
 */
package app.storage

// ── State machine ───────────────────────────
sealed interface UpdateState {
    data object Idle : UpdateState
    data class Checking(val showDialog: Boolean) : UpdateState
    data object UpToDate : UpdateState
    data class Error(val message: String) : UpdateState
    data class Available(val update: AppUpdate) : UpdateState {
        val versionName: String get() = update.versionName
        val release: AppUpdate get() = update
    }
    data class Downloading(val update: AppUpdate, val progress: Float) : UpdateState {
        val release: AppUpdate get() = update
    }
}

// The names the settings screens give these states.
typealias UpdateAvailable = UpdateState.Available
typealias UpdateDownloading = UpdateState.Downloading
typealias UpdateChecking = UpdateState.Checking
