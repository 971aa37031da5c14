package app.main

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/** Through the root: a genre on a movie's page opens the discover page on that genre (GenreClickHandler), whose Series tab shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenreClickTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    @Test fun aMovieGenreOpensDiscoverOnThatGenre() {
        compose.openRootTabs(services.koin)
        compose.onAllNodesWithText("Películas")[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Interstellar (2014)") }
        compose.onAllNodesWithContentDescription("Interstellar (2014)")[0].performClick()
        // The genres row lies down the page once its TMDB detail has loaded.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val lists = compose.onAllNodes(hasScrollToNodeAction())
            lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText("Drama")) }.isSuccess }
        }
        compose.onAllNodesWithText("Drama")[0].performClick()
        // The discover page ("Géneros") on Drama: of Interstellar's genres only Drama holds a title the
        // catalogue lacks (El padrino), whose tile offers an alert.
        waitFor { compose.onAllNodesWithText("Géneros") }
        waitFor { compose.onAllNodesWithText("Avisarme") }
        // Its Series tab shows the series genres (Misterio is one) and the first one's titles (Breaking Bad's tile shows its rating).
        compose.onAllNodesWithText("Series")[0].performClick()
        waitFor { compose.onAllNodesWithText("Misterio") }
        waitFor { compose.onAllNodesWithText("8.9") }
        // Its back arrow returns to the movie's page (the genre name, nulled as the page leaves, is read as none).
        compose.onAllNodesWithContentDescription("Atrás")[0].performClick()
        waitFor { compose.onAllNodesWithText("Recomendaciones") }
        compose.onAllNodesWithText("Avisarme").assertCountEquals(0)
    }
}
