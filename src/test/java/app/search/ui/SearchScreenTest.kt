/*
 * Builds SearchScreen directly over a SearchViewModel wired to Xtream repositories on the demo
 * source. It searches for a channel and a movie by part of their names and opens the movie, which
 * the third callback collects in opened. It then checks that the submitted term stays in the
 * history until the history is cleared through its confirmation dialog.
 */
package app.search.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.catalog.SearchViewModel
import com.dortedor.lovercast.R
import app.catalog.awaitMain
import app.model.Movie
import app.sync.CatalogHolder
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource
import ui.genres.noSeries

/** The global search over the Xtream stand-in's channels and movies, and its history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    /**
     * This is a getter, so Koin is read from the rule only when used, after the rule has started.
     */
    private val koin get() = services.koin
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun search(text: String, expected: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasSetTextAction()).performImeAction()
        // Each try advances the main looper by 100 ms and reports whether the expected text exists
        // yet, so results that depend on main-thread work can show up.
        awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            runCatching { compose.onNodeWithText(expected).assertExists() }.isSuccess
        }
    }

    @Test fun partOfANameFindsAChannelAndAMovieAndTheTermIsKept() {
        // The demo source is chosen before the repositories below are built from Koin.
        koin.useDemoSource()
        val holder = koin.get<CatalogHolder>()
        // The view model is assembled by hand, with one CatalogHolder shared by both Xtream
        // repositories.
        val vm = SearchViewModel(koin.get(), XtreamRepository(XtreamMovieRepository(koin.get(), holder), koin.get(), holder), noSeries, koin.get())
        val opened = mutableListOf<Any?>()
        compose.setContent { SearchScreen({}, {}, { opened += it }, {}, vm) }
        search("notic", "Canal 24 Noticias")
        // A second channel whose name holds "notic" is listed too.
        compose.onNodeWithText("Noticias Mundo").assertExists()
        search("matr", "Matrix (1999)")
        compose.onNodeWithText("Matrix (1999)").performClick()
        // The click hands the Movie itself to the open callback, exactly once.
        assertEquals("Matrix (1999)", (opened.single() as Movie).name)
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.waitForIdle()
        // With the field emptied, the history shows the earlier term "notic".
        compose.onNodeWithText("notic").assertExists()
        // Clearing the history asks first, then empties it.
        val clear = context.getString(R.string.search_clear_history_confirm)
        compose.onNodeWithText(clear).performClick()
        compose.onNodeWithText(context.getString(R.string.search_clear_history_body)).assertExists()
        // The confirm text now matches two nodes. Clicking the second one, at index 1, confirms
        // the dialog.
        compose.onAllNodesWithText(clear)[1].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("notic").assertDoesNotExist()
    }
}
