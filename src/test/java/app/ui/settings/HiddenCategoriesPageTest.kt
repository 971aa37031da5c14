/*
 * Drives the app from its root tabs into the hidden categories page, hides one TV category and
 * then restores them all. After each step it checks a separate BrowseViewModel built from the same
 * Koin graph. Both helpers poll: waitFor waits on a node query, and tvTabShows idles the main
 * looper until the view model's category names match. Buttons are found by text or content
 * description, except the page menu, which has neither.
 */
package app.ui.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.catalog.BrowseViewModel
import app.catalog.CategoriesSuccess2
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/**
 * The hidden channels page's menu opens the hidden categories page: a TV category hidden there leaves the TV tab's
 * category list, and "Mostrar todas" brings it back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HiddenCategoriesPageTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    /**
     * Passes only when the state is CategoriesSuccess2 and its names equal the list in order; any
     * other state, such as loading, keeps it polling for up to 30 seconds.
     */
    private fun tvTabShows(tv: BrowseViewModel, names: List<String>) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        (tv.uiStateFlow.value as? CategoriesSuccess2)?.categories?.map { it.name } == names
    }

    @Test fun aCategoryHiddenOnThePageLeavesTheTvTabUntilShownAgain() {
        compose.openRootTabs(koin)
        // The TV tab's category list.
        val tv = BrowseViewModel(koin.get(), koin.get(), koin.get())
        tvTabShows(tv, listOf("Noticias", "Deportes", "Cine"))
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText("Canales ocultos") }
        compose.onNodeWithText("Canales ocultos").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithContentDescription("Más opciones") }
        compose.onNodeWithContentDescription("Más opciones").performClick()
        waitFor { compose.onAllNodesWithText("Categorías") }
        compose.onNodeWithText("Categorías").performClick()
        waitFor { compose.onAllNodesWithText("Deportes") }
        // Index 1 is the second Ocultar button, which is Deportes in the Noticias, Deportes, Cine
        // order; the next check confirms that only Deportes left the list.
        compose.onAllNodesWithContentDescription("Ocultar")[1].performClick()
        tvTabShows(tv, listOf("Noticias", "Cine"))

        // The menu: the rightmost of the page's unlabelled buttons (back, new category, reorder, menu, the hint's info).
        val unlabelled = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        // Picks the button with the largest left edge: with lefts of 0, 48, 96, 144 and 20, the
        // max is 144 and indexOf returns 3.
        val lefts = unlabelled.fetchSemanticsNodes().map { it.boundsInRoot.left }
        unlabelled[lefts.indexOf(lefts.max())].performClick()
        waitFor { compose.onAllNodesWithText("Mostrar todas") }
        compose.onNodeWithText("Mostrar todas").performClick()
        waitFor { compose.onAllNodesWithText("Confirmar") }
        // Mostrar todas asks for confirmation first. Only after Confirmar should all three
        // categories be listed again, with Deportes back on the page.
        compose.onNodeWithText("Confirmar").performClick()
        tvTabShows(tv, listOf("Noticias", "Deportes", "Cine"))
        waitFor { compose.onAllNodesWithText("Deportes") }
    }
}
