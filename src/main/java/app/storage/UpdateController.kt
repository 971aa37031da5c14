package app.storage

import app.storage.UpdateState.Available
import app.storage.UpdateState.Downloading
import app.storage.UpdateState.Idle
import app.storage.UpdateState.UpToDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateController(
    private val manager: UpdateInstaller,
    private val scope: CoroutineScope,
) {

    private val _state = MutableStateFlow<UpdateState>(Idle)
    val stateFlow: StateFlow<UpdateState> = _state

    fun reset() {
        // Reset is ignored while downloading, so progress state is not discarded.
        if (_state.value is Downloading) return
        _state.value = Idle
    }

    fun check() {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                manager.updateService.fetchLatest()
            }

            val prefs = manager.prefs
            val resume = prefs.getBoolean("resume_after_permission", false)
            // The flag is consumed before the null check, so a failed fetch still clears it.
            if (resume) prefs.edit().remove("resume_after_permission").apply()

            if (result == null) {
                _state.value = Idle
                return@launch
            }

            // The once-a-day limit is skipped when resuming after the permission screen
            if (!resume) {
                // Prompt for the same version at most once a day
                val lastShown = prefs.getLong(
                    "prompted_vc_${result.versionCode}",
                    0L
                )
                // A version never prompted reads 0, which always passes. Prompted at T, a check at
                // T+23h gives Idle and one at T+25h gives Available.
                if (System.currentTimeMillis() - lastShown <= TimeUnit.DAYS.toMillis(1)) {
                    _state.value = Idle
                    return@launch
                }
            }

            // This is written on the resume path too, which restarts the one-day window.
            prefs.edit()
                .putLong("prompted_vc_${result.versionCode}", System.currentTimeMillis())
                .apply()

            _state.value = Available(result)
        }
    }

    fun checkAndPublish() {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                manager.updateService.fetchLatest()
            }

            // This skips both the daily limit and the prompt record.
            _state.value =
                result?.let(::Available) ?: UpToDate
        }
    }
}
