/*
 * Renders ActorCatalogScreen for one actor over the demo source and checks it through two
 * callbacks: one collects each result set the screen reports once loaded, the other each title
 * tapped.
 */
package ui.catalog

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.catalog.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** An actor page: the person's TMDB credits, matched with the Xtream catalogue, open the catalogue's title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActorCatalogScreenTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so its koin exists before any content is set.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    @Test fun creditsMatchedWithTheCatalogueOpenItsSeries() {
        koin.useDemoSource()
        val loaded = mutableListOf<ActorCatalogResults>()
        val opened = mutableListOf<ActorTitle>()
        compose.setContent { ActorCatalogScreen("bryan cranston", {}, {}, { opened += it }, null, null, null, { loaded += it }) }
        // Blocks until the load callback has fired, so the poster is composed before it is
        // clicked.
        awaitMain { loaded.isNotEmpty() }
        compose.onNodeWithContentDescription("Breaking Bad").performClick()
        assertEquals("Breaking Bad", opened.single().series?.name)
        // single() also checks that the load callback fired exactly once; the matched credits for
        // this actor hold no movie.
        assertEquals(emptyList<ActorTitle>(), loaded.single().movies)
    }
}
