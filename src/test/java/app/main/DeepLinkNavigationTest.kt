package app.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.auth2.AuthRepository
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.RadioVisionApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.ReflectionHelpers.callInstanceMethod
import stubs.StubServer

/** A deep link that MainActivity receives navigates through the first commit's navigationEventCoroutine. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkNavigationTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun aSeriesLinkOpensTheSeriesOnItsSeason() {
        android.os.Build.MODEL
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val koin = GlobalContext.get()
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .setData(Uri.parse("https://mediaapp.example/web/series/3001?season=2"))
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Temporada 2").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test fun theSearchAndSavedShortcutsOpenTheirPages() {
        android.os.Build.MODEL
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val koin = GlobalContext.get()
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.setData(Uri.parse("lovercast://search"))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
            }
            // A second link, through onNewIntent, closes the search panel and opens the saved page.
            scenario.onActivity { callInstanceMethod<Unit>(it, "onNewIntent", from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lovercast://saved")))) }
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("No tienes descargas.").fetchSemanticsNodes().isNotEmpty()
            }
            assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
        }
    }
}
