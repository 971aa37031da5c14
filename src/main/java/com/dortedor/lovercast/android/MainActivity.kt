package com.dortedor.lovercast.android

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.graphics.drawable.Icon
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import appcontext.createShortcut
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.worker.ContentRefreshWorker
import core.ContentRefresher
import app.reminder.ReminderSettings
import app.reminder.EpgReminderScheduler
import app.main.ViewModelProvider
import app.catalog.AuthViewModel
import app.sync.ActiveProfileStore
import app.ui.main.DefaultProfileGate
import deeplink.DeepLink
import license.LicenseManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.player.LivePlayback
import app.ui.player.screenOrientationTask
import app.support.parseDeepLink
import app.support.scheduleAvailabilityCheck
import app.main.MainScreenContent
import java.util.concurrent.TimeUnit

class MainActivity : ComponentActivity() {
    val sessionLazy: Lazy<AuthViewModel> = viewModel()
    private val playerModel: LivePlayback by viewModel()
    val repositoryLazy: Lazy<LicenseManager> = inject()
    private val settingsStore: ActiveProfileStore by inject()

    private val refreshStateLazy: ContentRefresher by inject()
    /**
     * Held in Compose state so a link delivered through onNewIntent reaches the running UI without
     * recreating the activity.
     */
    val deepLinkState = mutableStateOf<DeepLink?>(null)
    /** The availability alert whose notification opened the app (`open_alert_key`); the root shows the alerts page. */
    val openAlertState = mutableStateOf<String?>(null)
    var pipEnabled: Boolean = false
    private var autoPipJob: Job? = null

    /** Enter picture-in-picture at a 16:9 aspect ratio. */
    fun enterPictureInPicture() {
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
        if (Build.VERSION.SDK_INT >= 31) {
            // Extra picture-in-picture options that only exist from Android 12 on.
            builder.setAutoEnterEnabled(true)
            builder.setSeamlessResizeEnabled(false)
        }
        enterPictureInPictureMode(builder.build())
    }

    /**
     * Give the picture-in-picture window one action, the opposite of the current state: pause
     * while playing, play while paused. It broadcasts the player's play/pause action.
     */
    fun updatePipActions(isPlaying: Boolean) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call replace the same PendingIntent.
        val pi = PendingIntent.getBroadcast(
            this,
            0,
            Intent("$packageName.pip_play_pause"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val icon = Icon.createWithResource(this, if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        val label = getString(if (isPlaying) R.string.common_pause else R.string.common_play)
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(listOf(RemoteAction(icon, label, label, pi)))
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setAutoEnterEnabled(true)
            builder.setSeamlessResizeEnabled(false)
        }
        setPictureInPictureParams(builder.build())
    }

    val deepLink: DeepLink? get() = this.deepLinkState.value

    /** Enter picture-in-picture from the player's button. */
    fun enterPipMode() = enterPictureInPicture()

    /** Release a forced orientation half a second after the player closes. */
    fun resetOrientation() {
        lifecycleScope.launch { screenOrientationTask(0, this@MainActivity) }
    }

    /** Hide the system bars while the player is in landscape; show them again otherwise. */
    fun setImmersiveMode(enabled: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (enabled) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val deepLink = parseDeepLink(intent?.data)
        deepLinkState.value = deepLink
        openAlertState.value = intent?.getStringExtra("open_alert_key")

        /**
         * Publish the app shortcuts (long-press the launcher icon → Search / Live now /
         * Continue / Saved). The list replaces any dynamic shortcuts published before.
         */
        ShortcutManagerCompat.setDynamicShortcuts(
            this,
            listOf(
                createShortcut(this, "search", R.string.shortcut_search, R.drawable.ic_shortcut_search, "lovercast://search"),
                createShortcut(this, "live", R.string.shortcut_live, R.drawable.ic_shortcut_live, "lovercast://live"),
                createShortcut(this, "resume", R.string.shortcut_resume, R.drawable.ic_shortcut_resume, "lovercast://resume"),
                createShortcut(this, "saved", R.string.shortcut_saved, R.drawable.ic_shortcut_saved, "lovercast://saved"),
            )
        )

        // Skip the first-run gate once. The flag is consumed on read, so it lasts one launch only.
        val prefs = this.settingsStore.prefs
        // The flag is read before it is removed, so this launch still sees true. commit() writes
        // synchronously, so the removal is stored before onCreate goes on.
        val skipGate = prefs.getBoolean("skip_gate_once", false)
        if (skipGate) {
            prefs.edit().remove("skip_gate_once").commit()
        }

        // Set only on the one launch that found the flag.
        if (skipGate) {
            DefaultProfileGate.resolved = true
        }

        /**
         * Schedule the weekly content refresh. The request is unique-periodic, so
         * re-scheduling on every launch keeps the work that is already queued.
         */
        val workRequest = PeriodicWorkRequest.Builder(ContentRefreshWorker::class.java, 7L, TimeUnit.DAYS).build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("content_refresh_periodic", ExistingPeriodicWorkPolicy.KEEP, workRequest)

        // Start the refresher only once per process.
        val refresher = this.refreshStateLazy
        // compareAndSet succeeds for one caller only, so a later onCreate on the same refresher
        // does not launch a second refresh.
        if (refresher.started.compareAndSet(false, true)) {
            // Uses the refresher's own scope rather than lifecycleScope.
            refresher.scope.launch {
                refresher.refresh()
            }
        }

        /**
         * If the user opted in on the reminders screen, register the availability check.
         */
        if (ReminderSettings.isAvailabilityEnabled(this)) {
            scheduleAvailabilityCheck(this)
        }
        // Arms the alarms of the stored programme reminders and follows their changes.
        (ViewModelProvider(this, 1)() as EpgReminderScheduler).start()

        // The root (app.main's nav host under the global snackbar) reads deepLinkState.value inside
        // composition, so a new value from onNewIntent triggers recomposition.
        setContent {
            remember(this) { MainScreenContent(this) }.Content()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a link that parses replaces the current one. An unrecognised intent leaves the
        // previous deep link in place.
        parseDeepLink(intent.data)?.let { this.deepLinkState.value = it }
        intent.getStringExtra("open_alert_key")?.let { openAlertState.value = it }
    }

    override fun onStart() {
        super.onStart()
        autoPipJob?.cancel()
        autoPipJob = lifecycleScope.launch {
            // Cached in a plain field because onUserLeaveHint needs the value synchronously.
            playerModel.autoPip.collect { pipEnabled = it }
        }
    }

    // Each return to the app re-checks the licence: a refresh once the cache is 6 h old and the last
    // sync 15 min ago, else the state from the cache.
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { screenOrientationTask(2, this@MainActivity) }
    }

    // Enter picture-in-picture when the user leaves mid-stream (home/recents) and PiP is on.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val playerD = playerModel
        // This branch returns early, so pipEnabled is only checked when it did not already enter
        // PiP.
        if (!playerD.getPausedState().value && playerD.player != null) {
            // A stream that is not paused enters PiP and keeps playing in the small window.
            playerD.setPaused(false)
            enterPictureInPicture()
            return
        }
        if (this.pipEnabled) {
            enterPictureInPicture()
        }
    }

}
