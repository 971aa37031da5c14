/*
 * Opens the root tabs over the services StubAppRule sets up, opens the search from the top bar's
 * Menu button, and runs three partial-name searches that find a channel, a series and a movie,
 * then opens the movie. The services rule has order 0, so it wraps the compose rule and its Koin
 * is in place before the content is set. search() replaces the text in the single field that has a
 * set-text action, submits it with the IME action, and waits for the expected text.
 */
package app.search.ui

import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/** The search the root's top bar opens, over the Xtream stand-in's channels, movies and series; a found movie opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFromTopBarTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    private fun search(text: String, expected: String) {
        // Clearing first makes each search the new term alone instead of being appended to the
        // previous one.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor { compose.onAllNodesWithText(expected) }
    }

    @Test fun theTopBarsSearchFindsAChannelAMovieAndASeriesByPartOfTheirNamesAndTheMovieOpensItsPage() {
        compose.openRootTabs(services.koin)
        waitFor { compose.onAllNodesWithContentDescription("Menu") }
        compose.onNodeWithContentDescription("Menu").performClick()
        // Waits until a text field exists, which shows the search has opened.
        waitFor { compose.onAllNodes(hasSetTextAction()) }
        search("notic", "Canal 24 Noticias")
        search("break", "Breaking Bad")
        search("matr", "Matrix (1999)")
        // The movie's poster in the results row opens the movie's page.
        compose.onNodeWithText("Matrix (1999)").performClick()
        // The appearance of the favourites button's description is taken as the movie page having
        // opened.
        waitFor { compose.onAllNodesWithContentDescription("Guardar en favoritos") }
    }
}
