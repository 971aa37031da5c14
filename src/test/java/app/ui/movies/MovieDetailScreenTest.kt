package app.ui.movies

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.sync.DocumentWriter
import app.catalog.WatchProgressViewModel
import app.sync.CatalogLocalStore
import app.sync.StateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onNodeWithText
import app.catalog.MovieDetailViewModel
import app.model.Movie
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.useDemoSource
import stubs.waitFor

/** A movie's page shows what the TMDB stand-in holds for it, through the app's own view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MovieDetailScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    @Before fun start() = koin.useDemoSource()

    @Test fun aCatalogueMovieShowsItsTmdbSynopsisAndTrailer() {
        val movie = Movie("2001", "Matrix (1999)", "10", "", "", "8.2", "1999")
        val vm = MovieDetailViewModel(koin.get())
        compose.setContent { MovieDetailScreen(movie, {}, null, {}, {}, {}, isUnavailable = false, notifyEnabled = false, onToggleNotify = {}, viewModel = vm) }
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper, where the replies resume
            compose.onAllNodesWithText("Un programador descubre", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Tráiler"))
    }

    /**
     * The action row's buttons run the first commit's click actions and icons: save and watched store copies carrying
     * the loaded synopsis, a watched movie plays again from the start.
     */
    @Test fun theActionRowSavesAndMarksWatched() {
        val movie = Movie("2001", "Matrix (1999)", "10", "", "", "8.2", "1999")
        val vm = MovieDetailViewModel(koin.get())
        val progress: WatchProgressViewModel = koin.get()
        val played = mutableListOf<Movie>()
        compose.setContent {
            MovieDetailScreen(movie, {}, { played += it }, {}, {}, {}, isUnavailable = false, notifyEnabled = false, onToggleNotify = {}, viewModel = vm, watchProgressViewModel = progress)
        }
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Un programador descubre", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Guardar en favoritos").performClick()
        compose.waitForIdle()
        val saved = progress.continueWatching.value.single { it.id == "2001" }
        assertTrue(saved.overview!!.startsWith("Un programador descubre"))

        compose.onNodeWithContentDescription("Marcar como vista").performClick()
        compose.waitForIdle()
        assertTrue(koin.get<StateHolder>().moviesState.value.single { it.id == "2001" }.overview!!.startsWith("Un programador descubre"))
        assertTrue(koin.get<CatalogLocalStore>().get("2001")!!.isCompleted())

        // Watched, it plays again from the start: the stored progress and the watched entry go first.
        compose.onNodeWithText("Volver a ver").performClick()
        compose.waitForIdle()
        assertEquals(listOf("2001"), played.map { it.id })
        assertNull(koin.get<CatalogLocalStore>().get("2001"))
        assertTrue(koin.get<StateHolder>().moviesState.value.none { it.id == "2001" })
    }

    /** The row's add-to-list (PlaylistAddIconLambda) opens the lists dialog: a new list holds the movie, a tap on it takes it out. */
    @Test fun addToListCreatesAListWithTheMovieAndATapTakesItOut() {
        val movie = Movie("2001", "Matrix (1999)", "10", "", "", "8.2", "1999")
        val vm = MovieDetailViewModel(koin.get())
        compose.setContent { MovieDetailScreen(movie, {}, null, {}, {}, {}, isUnavailable = false, notifyEnabled = false, onToggleNotify = {}, viewModel = vm) }
        compose.onNodeWithContentDescription("Añadir a una lista").performClick()
        compose.onNodeWithText("Crear lista nueva").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Sábado")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()
        val writer = koin.get<DocumentWriter>()
        assertEquals(listOf("2001"), writer.listsFlow.value.single { it.name == "Sábado" }.movies.map { it.id })
        compose.onNodeWithText("✓ Sábado").performClick()
        compose.waitForIdle()
        assertTrue(writer.listsFlow.value.single { it.name == "Sábado" }.movies.isEmpty())
    }

    /** Through the root: the Películas tab, then [title]'s page. */
    private fun openFromMoviesTab(title: String) {
        compose.onAllNodesWithText("Películas")[0].performClick()
        compose.waitFor { compose.onAllNodesWithContentDescription(title) }
        compose.onAllNodesWithContentDescription(title)[0].performClick()
    }

    /** Scrolls the page to the node [matcher] finds, once it shows. */
    private fun scrollTo(matcher: SemanticsMatcher) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        val lists = compose.onAllNodes(hasScrollToNodeAction())
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(matcher) }.isSuccess }
    }

    /** "Dirección" takes TMDB's director (its crew) and, where the crew has none, leaves its placeholder. */
    @Test fun aCatalogueMoviePageShowsItsDirector() {
        compose.openRootTabs(koin)
        openFromMoviesTab("Origen (2010)")
        scrollTo(hasText("Christopher Nolan"))
        scrollTo(hasContentDescription("Atrás"))
        compose.onAllNodesWithContentDescription("Atrás")[0].performClick()
        openFromMoviesTab("Matrix (1999)")
        scrollTo(hasText("Reparto"))
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Cargando dirección…").fetchSemanticsNodes().isEmpty()
        }
    }

    /** A provider's movie (no Filmaffinity id) shows the ratings stand-in's IMDb rating, and the user's vote on its donut. */
    @Test fun aCatalogueMoviePageShowsItsImdbRatingAndTakesAVote() {
        compose.openRootTabs(koin)
        openFromMoviesTab("Origen (2010)")
        scrollTo(hasText("Sé el primero en votar"))
        compose.waitFor { compose.onAllNodesWithText("8,8") }
        compose.onAllNodesWithText("2 M votos").assertCountEquals(1)
        compose.onAllNodes(hasClickAction() and hasText("—"))[0].performClick()
        compose.onNodeWithText("Votar").performClick()
        compose.onAllNodes(hasClickAction() and hasText("4"))[0].performClick()
        compose.waitFor { compose.onAllNodesWithText("Tu voto") }
    }
}
