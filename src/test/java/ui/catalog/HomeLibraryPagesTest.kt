/*
 * Opens the root tabs over the rule's services and walks HOME's library pages: lists, history,
 * alerts and a movie's trailer intent. State is written through koin's DocumentWriter, QueueStore,
 * PlaybackHistory and CatalogLibraryStore and read back from them. Those writes land
 * asynchronously, so checks poll with until, which idles the main looper on each try. Navigation
 * is awaited with waitFor before each interaction. The scroll helpers take the first node that can
 * scroll to a child as the page's list.
 */
package ui.catalog

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.model.AvailabilityAlert
import app.model.ContentType
import app.model.ItemType
import app.model.Movie
import app.model.PlaybackHistoryItem
import app.model.WatchProgress
import app.sync.CatalogLibraryStore
import app.sync.DocumentWriter
import app.sync.PlaybackHistory
import app.sync.QueueStore
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.onFirst
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/** HOME's library pages as the root opens them (my lists with a list's detail, the history, an alert's title page), and a movie page's trailer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLibraryPagesTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun openHome() = compose.openRootTabs(koin)

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    private fun scrollTo(text: String) = scrollTo(hasText(text))
    /**
     * Index 0 takes whichever scrollable container comes first in the tree, so a test must be on
     * the page whose list it wants before calling this.
     */
    private fun scrollTo(node: SemanticsMatcher) = compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(node)

    /** Waits for [done]: each synced write's realtime echo pulls the row again, and a pull of an earlier write can still land over a newer change. */
    private fun until(done: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    @Test fun myListsOpenFromHomeAndAListIsCreatedFilledAndAnItemMovedToTheTop() {
        openHome()
        scrollTo("Mis listas")
        // A long press on the section's title opens the lists page in this flow.
        compose.onNodeWithText("Mis listas").performTouchInput { longClick() }
        waitFor { compose.onAllNodesWithContentDescription("Crear lista nueva") }
        compose.onNodeWithContentDescription("Crear lista nueva").performClick()
        // The create dialog's only text field takes the new list's name.
        compose.onNode(hasSetTextAction()).performTextInput("Verano")
        compose.onNodeWithText("Crear").performClick()
        val writer = koin.get<DocumentWriter>()
        // The list is created through the writer, so its flow is polled until it holds exactly one
        // list.
        until { writer.listsFlow.value.size == 1 }
        val list = writer.listsFlow.value.single()
        assertEquals("Verano", list.name)

        // Movies are added straight through the writer, not the UI; Matrix goes in first, so
        // Origen starts in second place.
        writer.addMovie(list.id, Movie("1", "Matrix", "10", "", "", "8", "1999"))
        writer.addMovie(list.id, Movie("2", "Origen", "10", "", "", "8", "2010"))
        compose.onNodeWithText("Verano").performClick()
        waitFor { compose.onAllNodesWithText("Películas (2)") }
        compose.onNodeWithText("Películas (2)").performClick()
        compose.onNodeWithText("Origen").assertExists()
        // Index 1 is the second row's button, Origen's, so its ids go from 1, 2 to 2, 1.
        compose.onAllNodesWithContentDescription("Mover al principio")[1].performClick()
        // The stored order is checked on the writer's flow, not on screen, so the move has to
        // reach the store to pass.
        until { writer.listsFlow.value.singleOrNull()?.movies?.map { it.id } == listOf("2", "1") }
        assertEquals(listOf("2", "1"), writer.listsFlow.value.single().movies.map { it.id })
        // A title opens its page; back from it returns to the list.
        compose.onNodeWithText("Origen").performClick()
        waitFor { compose.onAllNodesWithText("Reproducir") }
        // Back returns to the list's detail, recognised by its Películas (2) tab.
        compose.onAllNodesWithContentDescription("Atrás")[0].performClick()
        waitFor { compose.onAllNodesWithText("Películas (2)") }
        // Back on my lists (the list's back button stands before its title), the bin deletes the list once confirmed.
        compose.onAllNodesWithText("Verano")[0].onSiblings()[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Eliminar lista") }
        compose.onNodeWithContentDescription("Eliminar lista").performClick()
        // The confirmation's Eliminar button carries out the delete.
        compose.onNodeWithText("Eliminar").performClick()
        // Deletion reaches the flow asynchronously, so it is polled until empty.
        until { writer.listsFlow.value.isEmpty() }
        assertEquals(emptyList<Any>(), writer.listsFlow.value)
    }

    @Test fun continueWatchingsViewAllOpensTheHistoryWithTheItemPlayed() {
        openHome()
        // What the VOD player stores while a movie plays: its progress and its history entry; HOME reads
        // the progress again when it is shown.
        koin.get<QueueStore>().save(WatchProgress("m7", ContentType.MOVIE, "Alien", "", "http://x/m7", 60_000, 600_000, null, null, null))
        // Both history entries use timestamp 0; the history page is expected to list the movie as
        // well as the channel.
        koin.get<PlaybackHistory>().addItem(PlaybackHistoryItem("m7", ItemType.MOVIE, "Alien", "", "", "http://x/m7", 0L))
        koin.get<PlaybackHistory>().addItem(PlaybackHistoryItem("c9", ItemType.CHANNEL, "Canal Nueve", "Noticias", "", "http://x/c9", 0L))
        // Leaving for Series and coming back to Inicio shows HOME again, so the movie saved after
        // it opened can appear in continue watching.
        compose.onAllNodesWithText("Series")[0].performClick()
        compose.onAllNodesWithText("Inicio")[0].performClick()
        // Wait for HOME's list before scrolling, since scrollTo uses the first scrollable node.
        waitFor { compose.onAllNodes(hasScrollToNodeAction()) }
        scrollTo("Ver todo")
        compose.onNodeWithText("Ver todo").performClick()
        waitFor { compose.onAllNodesWithText("Historial") }
        compose.onNodeWithText("Alien").assertExists()
        // A channel entry goes through the channel pick, which the refused licence turns into the licence block.
        compose.onNodeWithText("Canal Nueve").performClick()
        waitFor { compose.onAllNodesWithText("Comprobar estado") }
    }

    @Test fun anAlertedTitleOutsideTheCatalogueOpensItsPageWhichTurnsTheAlertOff() {
        openHome()
        val alerts = koin.get<CatalogLibraryStore>()
        // An alert for TMDB id 550 of type movie, a title the demo catalogue does not hold.
        alerts.setLibraryItem(AvailabilityAlert(550, "movie", "El club de la lucha", "", "1999"))
        scrollTo("Avisos")
        // As with my lists, a long press on the section's title opens the alerts page.
        compose.onNodeWithText("Avisos").performTouchInput { longClick() }
        waitFor { compose.onAllNodesWithText("Películas (1)") }
        compose.onNodeWithText("Películas (1)").performClick()
        waitFor { compose.onAllNodesWithText("El club de la lucha") }
        // [0] is used because more than one node carries the title once the page shows.
        compose.onAllNodesWithText("El club de la lucha")[0].performClick()
        waitFor { compose.onAllNodesWithText("Quitar aviso") }
        compose.onNodeWithText("Quitar aviso").performClick()
        // No está en tu catálogo confirms the page opened without a catalogue match.
        waitFor { compose.onAllNodesWithText("No está en tu catálogo") }
        // The alert's removal is stored asynchronously, so the store is polled until it is empty.
        until { alerts.getLibraryItems().isEmpty() }
        assertEquals(emptyList<AvailabilityAlert>(), alerts.getLibraryItems())
    }

    @Test fun aMoviesTrailerOpensInYouTube() {
        openHome()
        compose.onAllNodesWithText("Películas")[0].performClick()
        waitFor { compose.onAllNodes(hasContentDescription("Matrix", substring = true)) }
        // Posters are matched by a content description that contains the title; onFirst takes the
        // first Matrix poster.
        compose.onAllNodes(hasContentDescription("Matrix", substring = true)).onFirst().performClick()
        // The page's sections come in as the detail loads: scrolled to once the videos are there.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // scrollTo throws while no node matches, so runCatching turns each failed try into
            // another poll, until the trailer section loads or 30 s pass.
            runCatching { scrollTo(hasContentDescription("Tráiler")) }.isSuccess
        }
        compose.onAllNodes(hasContentDescription("Tráiler")).onFirst().performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // pops the intent the trailer sent.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // The vnd.youtube scheme followed by the video key from the TMDB test data.
        assertEquals("vnd.youtube:stub-603", started.dataString)
    }
}
