/*
 * Turns one fixed action number into an update-related click handler on an UpdateController. Ids 0
 * to 4 and 6 all reset the controller. Id 5 starts the install download, or first sends the user
 * to grant install permission. Any other id starts a fresh update check unless a download is
 * running.
 */
package app.ui.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.storage.UpdateAvailable
import app.storage.UpdateChecking
import app.storage.UpdateController
import app.storage.UpdateDownloading

/**
 * actionId is fixed at construction, so each instance always performs the same branch whenever it
 * is invoked.
 */
internal class SettingsClickAction(private val owner: UpdateController, private val actionId: Int) : () -> Unit {
    override operator fun invoke() {
        when (actionId) {
            0 -> owner.reset()
            1 -> owner.reset()
            2 -> owner.reset()
            3 -> owner.reset()
            4 -> owner.reset()
            5 -> {
                val installer = owner.manager
                val state = owner.state
                // update is used only for this check. It returns silently unless the state is
                // UpdateAvailable, which also ignores repeated taps once the download has started.
                val update = state.value as? UpdateAvailable
                if (update == null) return
                // Without install permission, open the system settings and resume once it is granted
                if (!installer.context.packageManager.canRequestPackageInstalls()) {
                    // The flag is written before the settings screen opens, so it is already
                    // recorded when the user leaves the app.
                    installer.prefs.edit().putBoolean("resume_after_permission", true).apply()
                    val context = installer.context
                    // The package: URI opens this app's own entry. FLAG_ACTIVITY_NEW_TASK is
                    // required because installer.context is not guaranteed to be an Activity.
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // The controller sets progress 0 before the download launches, so the state
                    // leaves UpdateAvailable immediately.
                    owner.startDownload()
                }
            }
            6 -> owner.reset()
            else -> {
                val state = owner.state
                // No new check starts while a download is in progress.
                if (state.value is UpdateDownloading) return
                // Publishing UpdateChecking before the call lets observers show the checking state
                // at once, before checkAndPublish runs.
                state.value = UpdateChecking(true)
                owner.checkAndPublish()
            }
        }
    }
}
