/*
 * Runs the app-update flow as a state machine published through stateFlow. check and
 * checkAndPublish fetch the latest release off the main thread through the installer, and
 * startDownload turns an Available state into Downloading, then passes the finished file to the
 * installer. The installer's preferences are shared state: check records a prompt time per version
 * there, and startDownload leaves a resume flag that the next check consumes to bypass the daily
 * limit. startDownload does nothing unless the state is Available, so a check must publish one
 * first.
 */
package app.storage

import android.content.Intent
import android.net.Uri
import android.provider.Settings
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
    internal val manager: UpdateInstaller,
    internal val scope: CoroutineScope,
) {

    internal val state = MutableStateFlow<UpdateState>(Idle)
    val stateFlow: StateFlow<UpdateState> = state

    fun reset() {
        // A running download is never interrupted by reset; any other state, including Error and
        // Available, returns to Idle.
        if (state.value is Downloading) return
        state.value = Idle
    }

    /**
     * Without the install permission, opens the system setting and marks the check to resume once
     * it is granted; otherwise downloads the available update and hands it to the installer.
     */
    fun startDownload() {
        // Only an Available state proceeds; in any other state, such as a download already under
        // way, the call returns with no effect.
        val update = (state.value as? Available)?.update ?: return
        val context = manager.context
        if (!context.packageManager.canRequestPackageInstalls()) {
            // The next check reads and clears this flag, then skips the once-a-day limit, so the
            // prompt can reappear when the user comes back from the setting.
            manager.prefs.edit().putBoolean("resume_after_permission", true).apply()
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return
        }
        // Set before launching the coroutine, so a second tap sees Downloading and returns at the
        // cast above.
        state.value = Downloading(update, 0f)
        scope.launch {
            try {
                val apk = withContext(Dispatchers.IO) {
                    // Progress reports from the IO thread go straight into the state flow, each
                    // one replacing the last.
                    manager.downloadApk(update) { state.value = Downloading(update, it) }
                }
                // Idle is set before the installer starts, so the progress view is left even if
                // installApk throws, which the catch then turns into Error.
                state.value = Idle
                manager.installApk(apk)
            } catch (e: Exception) {
                // A failure in either the download or the install lands here; a null message falls
                // back to the exception's class name, for example IOException.
                state.value = UpdateState.Error(e.message ?: e::class.java.simpleName)
            }
        }
    }

    fun check() {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                manager.fetchLatest()
            }

            val prefs = manager.prefs
            val resume = prefs.getBoolean("resume_after_permission", false)
            // The flag is removed as soon as it is read, so only one check after the permission
            // screen skips the daily limit.
            if (resume) prefs.edit().remove("resume_after_permission").apply()

            // Both "no newer release" and an unreadable manifest end in Idle here, unlike
            // checkAndPublish, which reports UpToDate.
            if (result == null) {
                state.value = Idle
                return@launch
            }

            // The once-a-day limit is skipped when resuming after the permission screen
            if (!resume) {
                // Prompt for the same version at most once a day
                val lastShown = prefs.getLong(
                    "prompted_vc_${result.versionCode}",
                    0L
                )
                // Example: a prompt 23 hours ago is within 86,400,000 ms, so the state stays Idle;
                // a missing key reads as 0, so a version never prompted before passes.
                if (System.currentTimeMillis() - lastShown <= TimeUnit.DAYS.toMillis(1)) {
                    state.value = Idle
                    return@launch
                }
            }

            // The time is stored on resumed checks too, which restarts the daily window for this
            // versionCode.
            prefs.edit()
                .putLong("prompted_vc_${result.versionCode}", System.currentTimeMillis())
                .apply()

            state.value = Available(result)
        }
    }

    /**
     * Unlike check, this ignores the daily limit and the resume flag and leaves the preferences
     * untouched.
     */
    fun checkAndPublish() {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                manager.fetchLatest()
            }

            state.value =
                result?.let(::Available) ?: UpToDate
        }
    }
}
