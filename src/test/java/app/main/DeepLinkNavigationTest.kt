package app.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.RadioVisionApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.ReflectionHelpers.callInstanceMethod
import stubs.MainActivityRule
import stubs.signUpWithDemoSource

/** A deep link that MainActivity receives navigates through the first commit's navigationEventCoroutine. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkNavigationTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test fun aSeriesLinkOpensTheSeriesOnItsSeason() {
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        services.koin.signUpWithDemoSource()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .setData(Uri.parse("https://mediaapp.example/web/series/3001?season=2"))
        ActivityScenario.launch<MainActivity>(intent).use {
            // The link waits for the sync splash, the sign-in and the series load: on a loaded machine that takes longer.
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Temporada 2").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    /** The movie list loads slower than the tabs' next recomposition: the link's load still runs to its end. */
    @Test fun aMovieLinkOpensTheMovieAndALinkToAMissingTitleSaysSo() {
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        services.koin.signUpWithDemoSource()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .setData(Uri.parse("https://mediaapp.example/web/movies/2002"))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Reproducir").fetchSemanticsNodes().isNotEmpty()
            }
            // A link that comes while the app runs, to a movie the catalogue doesn't hold.
            scenario.onActivity { callInstanceMethod<Unit>(it, "onNewIntent", from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://mediaapp.example/web/movies/9999")))) }
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Ese título no está en tu catálogo.").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test fun theSearchAndSavedShortcutsOpenTheirPages() {
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        services.koin.signUpWithDemoSource()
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
