/*
 * Renders a movie category page whose movies come through the app's own view model from the demo
 * source. It waits until a movie of the category appears, then checks that a movie outside it is
 * not listed. The page gets the category and empty or no-op values for its other parameters.
 */
package app.ui.movies

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.model.VodCategory
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** A movie category page, fed by the Xtream stand-in through the app's own view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MovieCategoryScreenTest {
    /**
     * Order 0 makes StubAppRule the outer rule, so its backend and Koin are ready before the
     * Compose rule sets content.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    /**
     * Points the app's Koin graph at the demo source before each test.
     */
    @Before fun start() = koin.useDemoSource()

    /**
     * Polls for up to 30,000 ms; substring matching lets a title show with extra text such as a
     * year.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper, where the replies resume
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aCategoryPageListsOnlyItsOwnMovies() {
        val category = VodCategory("10", "Ciencia ficción")
        // Category 10 is given with an empty list; only its id and name come from the test.
        compose.setContent { MovieCategoryScreen(category, emptyList(), {}, {}, {}) }
        waitForText("Origen")
        // Interstellar must be absent once Origen has loaded, since it does not belong to this
        // category.
        compose.onNodeWithText("Interstellar", substring = true).assertDoesNotExist()
    }
}
