package app.main

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dortedor.lovercast.android.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.MainActivityRule
import stubs.signUpWithDemoSource

/** While something plays, a licence that is not active stops it and raises the licence block (ResetStateCoroutine from the root). */
@RunWith(RobolectricTestRunner::class)
class LicenceWhilePlayingTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun playingAMovieWithoutAnActiveLicenceShowsTheBlock() {
        services.koin.signUpWithDemoSource()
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

    /** A channel picked on the TV tab goes through the first commit's ChannelSelectHandler: without an active licence the block shows, not the player. */
    @Test fun pickingAChannelWithoutAnActiveLicenceShowsTheBlock() {
        services.koin.signUpWithDemoSource()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodesWithText("TV")[0].performClick()
            waitFor("Canal 24 Noticias")
            compose.onAllNodesWithText("Canal 24 Noticias")[0].performClick()
            waitFor("Comprobar estado")
        }
    }
}
