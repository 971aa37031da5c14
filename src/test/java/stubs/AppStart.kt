package stubs

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.auth2.AuthRepository
import app.main.radioVisionNavHost
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import snackbar.SnackbarController
import app.ui.common.GlobalSnackbar

/*
 * The set-up the app's tests share, beside StubAppRule: the stand-ins alone (StubServerRule), the start of
 * MainActivity (MainActivityRule), the Xtream stand-in's demo account as the source, a signed-up user, and
 * the root composed past its gates.
 */

/** Before each test it starts the stand-ins on a free port and points lovercast.services at them; after it, it stops them. */
open class StubServerRule : ExternalResource() {
    lateinit var server: StubServer
        private set

    override fun before() {
        android.os.Build.MODEL // initialised on the test thread before the HTTP engine reads it
        server = StubServer(0).start()
        System.setProperty(ServiceUrls.PROPERTY, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(ServiceUrls.PROPERTY)
        server.close()
    }
}

/**
 * For tests that start MainActivity under the manifest's RadioVisionApp, which starts Koin itself: the stand-ins
 * and WorkManager (Robolectric starts no manifest providers, so work-runtime's startup provider doesn't run) before
 * each test, Koin stopped after it. Ordered outside the compose rule, like StubAppRule.
 */
class MainActivityRule : StubServerRule() {
    val koin: Koin get() = GlobalContext.get()

    override fun before() {
        super.before()
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    override fun after() {
        dismissSnackbar()
        stopKoin()
        super.after()
    }
}

/**
 * The snackbar states (the root's SnackbarController, MainActivity's GlobalSnackbar) are process-wide: a message a test
 * leaves showing, or queued, would cover the next test's bottom bar. Each is dismissed, with the main looper run so its
 * showSnackbar call ends and the next queued one comes up.
 */
fun dismissSnackbar() {
    for (state in listOf(SnackbarController.hostState, GlobalSnackbar.hostState)) {
        repeat(10) {
            state.currentSnackbarData?.dismiss() ?: return@repeat
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

/** The Xtream stand-in's demo account as a source. */
fun demoSource() = ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM)

/** Makes the Xtream stand-in's demo account the active source. */
fun Koin.useDemoSource() {
    android.os.Build.MODEL // initialised on the test thread before the HTTP engine reads it
    get<CatalogHolder>().setActiveProvider(demoSource())
}

/** Signs eva@example.com up on the backend stand-in and makes the demo account the active source: the root's gates let them through. */
fun Koin.signUpWithDemoSource() {
    android.os.Build.MODEL
    runBlocking { get<AuthRepository>().signUp("eva@example.com", "secreto1") }
    useDemoSource()
}

/** Waits for [nodes] to show, idling the main looper meanwhile (waitUntil doesn't run it). */
fun ComposeTestRule.waitFor(nodes: () -> SemanticsNodeInteractionCollection) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idle()
    nodes().fetchSemanticsNodes().isNotEmpty()
}

/** Signed up with the demo source, the root radioVisionNavHost composed and its tabs up (the top bar's Settings icon). */
fun ComposeContentTestRule.openRootTabs(koin: Koin) {
    koin.signUpWithDemoSource()
    setContent { radioVisionNavHost(koinViewModel(), {}) }
    waitFor { onAllNodesWithContentDescription("Settings") }
}
