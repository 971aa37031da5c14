package app.main

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.RadioVisionApp
import org.koin.core.context.GlobalContext
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** While something plays, a licence that is not active stops it and raises the licence block (ResetStateCoroutine from the root). */
@RunWith(RobolectricTestRunner::class)
class LicenceWhilePlayingTest {
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }

    @get:Rule(order = 0) val services = object : ExternalResource() {
        override fun after() {
            System.clearProperty(ServiceUrls.PROPERTY)
            stub.close()
            stopKoin()
        }
    }

    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun playingAMovieWithoutAnActiveLicenceShowsTheBlock() {
        android.os.Build.MODEL
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val koin = GlobalContext.get()
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        // The licence stand-in refuses every licence.
        ActivityScenario.launch(MainActivity::class.java).use {
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText("Películas")[0].performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithContentDescription("Matrix (1999)").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithContentDescription("Matrix (1999)")[0].performClick()
        waitFor("Reproducir")
        compose.onNodeWithText("Reproducir").performClick()
        // The block shows in place of the player; once dismissed, the film stays stopped and the detail page is back.
        waitFor("Comprobar estado")
        compose.onNodeWithText("Ya he comprado una").performClick()
        waitFor("Reproducir")
        }
    }
}
