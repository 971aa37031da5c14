/*
 * Launches MainActivity under the manifest's application. MainActivityRule provides the servers
 * and WorkManager, and the empty compose rule attaches to whatever activity ActivityScenario
 * starts. The first test checks start-up side effects once the sign-in screen shows. The second
 * signs up first, then launches with an alert extra and expects the alerts page's empty-state
 * text.
 */
package com.dortedor.lovercast.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.WorkManager
import com.dortedor.lovercast.R
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.MainActivityRule
import stubs.signUpWithDemoSource

/** The app's start: MainActivity under RadioVisionApp, its weekly refresh queued, its launcher shortcuts published, the splash giving way to sign-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Order 0 puts this rule outside the compose rule, so its before runs first and its after runs
     * last, once the composition is gone.
     */
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test fun startQueuesTheRefreshAndShowsSignInWithoutASession() {
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        ActivityScenario.launch(MainActivity::class.java).use {
            // The assertions below run only after the sign-in button has appeared, which gives
            // start-up time to queue work and publish shortcuts.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Continuar con Google").fetchSemanticsNodes().isNotEmpty() }
            val work = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("content_refresh_periodic").get()
            // Exactly one work entry is registered under this unique name after a single launch.
            assertEquals(1, work.size)
            // The launcher shortcuts, each labelled from the app's strings, open the deep links.
            val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
            assertEquals(setOf("search", "live", "resume", "saved").map { "lovercast://$it" }.toSet(), shortcuts.map { it.intent.data.toString() }.toSet())
            assertEquals(context.getString(R.string.shortcut_search), shortcuts.single { it.id == "search" }.shortLabel.toString())
            assertTrue(shortcuts.all { it.shortLabel.isNotBlank() })
        }
    }

    @Test fun anAlertsNotificationOpensTheAlertsPage() {
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        services.koin.signUpWithDemoSource()
        // The availability worker's notification opens the launch intent with the alert's key.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.putExtra("open_alert_key", "movie:603")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitUntil(30_000) {
                // Idling the main looper inside the wait lets work posted there run, since
                // waitUntil alone doesn't advance it under Robolectric.
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Activa un aviso en un título para verlo aquí.").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
