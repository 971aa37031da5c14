package app.favorites.ui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import app.main.radioVisionNavHost
import app.model.Channel
import app.model.ContentType
import app.model.WatchProgress
import app.sync.CatalogHolder
import app.sync.CatalogSettingsStore
import app.sync.FavoriteChannelRepository
import app.sync.FavoritesSync
import app.sync.QueueStore
import app.sync.TokenStore
import app.sync.XtreamMovieRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.signUpWithDemoSource
import stubs.useDemoSource
import stubs.waitFor

/**
 * HOME's favourites card opens the favourites: a favourite movie and channels show, and a channel moves to the top.
 * The same screen as the continue-watching page opens an entry on a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesFromHomeTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    // The favourites' own tabs carry no role; the bottom bar's items are tabs.
    private fun favouritesTab(title: String) = compose.onAllNodes(hasText(title) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role))

    private fun openTab(title: String) = favouritesTab(title)[0].performClick()

    private fun openFavourites() {
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        waitFor { compose.onAllNodes(hasScrollToNodeAction()) }
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Favoritos"))
        compose.onAllNodesWithText("Favoritos")[0].performClick()
        waitFor { favouritesTab("Películas") }
    }

    /** A movie and two channels are made favourites, in the cloud too: the sync splash's pull replaces the local ones with the cloud's. */
    private fun favourites(): Pair<TokenStore, CatalogSettingsStore> {
        koin.signUpWithDemoSource()
        val holder = koin.get<CatalogHolder>()
        val channels = koin.get<TokenStore>()
        channels.addFavorite(Channel("1", "Canal 24 Noticias", "1", "Noticias", "", "", ""))
        channels.addFavorite(Channel("3", "Deportes Uno", "2", "Deportes", "", "", ""))
        val matrix = runBlocking { XtreamMovieRepository(koin.get(), holder).getAllMovies(null).first() }.first { it.name == "Matrix (1999)" }
        val movies = koin.get<CatalogSettingsStore>()
        movies.saveAccount(matrix)
        runBlocking {
            // The adds' own pushes first: one that read the list before the second channel could land after these.
            listOf(koin.get<FavoriteChannelRepository>(), koin.get<FavoritesSync>()).forEach { it.scope.coroutineContext.job.children.forEach { c -> c.join() } }
            koin.get<FavoriteChannelRepository>().pushFavoritesRemote()
            koin.get<FavoritesSync>().pushMovieFavorites()
        }
        return channels to movies
    }

    @Test fun aFavouriteMovieAndChannelsShowAndAChannelMovesToTheTop() {
        val (channels, _) = favourites()
        openFavourites()
        openTab("Películas")
        waitFor { compose.onAllNodesWithText("Matrix (1999)") }
        openTab("TV")
        waitFor { compose.onAllNodesWithText("Deportes Uno") }
        // The header's edit button follows the back button beside the title.
        compose.onNodeWithText("Favoritos").onSiblings()[1].performClick()
        // Each channel row has its drag handle and, at its end, the indicator that moves it to the top.
        waitFor { compose.onAllNodesWithContentDescription("Arrastrar para mover") }
        compose.onAllNodesWithContentDescription("Arrastrar para mover")[3].performClick()
        compose.waitForIdle()
        assertEquals(listOf("Deportes Uno", "Canal 24 Noticias"), channels.getFavorites().map { it.name })
    }

    @Test fun aChannelDraggedByItsHandleAboveTheFirstTakesTheTop() {
        val (channels, _) = favourites()
        openFavourites()
        openTab("TV")
        waitFor { compose.onAllNodesWithText("Deportes Uno") }
        compose.onNodeWithText("Favoritos").onSiblings()[1].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Arrastrar para mover") }
        // The second row's handle, pulled up past the first row.
        val handle = compose.onAllNodesWithContentDescription("Arrastrar para mover", useUnmergedTree = true)[2]
        handle.performTouchInput { down(center) }
        repeat(10) {
            handle.performTouchInput { moveBy(Offset(0f, -20f)) }
            compose.waitForIdle()
        }
        handle.performTouchInput { up() }
        compose.waitForIdle()
        assertEquals(listOf("Deportes Uno", "Canal 24 Noticias"), channels.getFavorites().map { it.name })
    }

    @Test fun inRemovalModeAFavouriteMovieIsTakenOut() {
        val (_, movies) = favourites()
        openFavourites()
        openTab("Películas")
        waitFor { compose.onAllNodesWithText("Matrix (1999)") }
        // With one movie there is nothing to reorder: the check mark follows the back button.
        compose.onNodeWithText("Favoritos").onSiblings()[1].performClick()
        compose.waitForIdle()
        // In removal mode a tap on a movie's row takes it out.
        compose.onAllNodesWithText("Matrix (1999)")[0].performClick()
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), movies.observeSettings().value)
    }

    @Test fun inRemovalModeAFavouriteMovieTileIsTakenOutByItsButton() {
        val (_, movies) = favourites()
        openFavourites()
        openTab("Películas")
        waitFor { compose.onAllNodesWithText("Matrix (1999)") }
        // The header's third button shows the movies as tiles, the second turns removal mode on.
        compose.onNodeWithText("Favoritos").onSiblings()[2].performClick()
        compose.onNodeWithText("Favoritos").onSiblings()[1].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Quitar de favoritos") }
        compose.onAllNodesWithContentDescription("Quitar de favoritos")[0].performClick()
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), movies.observeSettings().value)
    }

    @Test fun aTapOnAContinueWatchingEntryOpensItAndALongPressHandsItOn() {
        koin.useDemoSource()
        koin.get<QueueStore>().save(WatchProgress("m7", ContentType.MOVIE, "Alien", "", "http://x/m7", 60_000, 600_000, null, null, null))
        val opened = mutableListOf<Any>()
        val handed = mutableListOf<Any>()
        compose.setContent { FavoritesScreen({}, { opened += it }, {}, {}, { handed += it }, true, false, {}, FavoritesMode.CONTINUE_ONLY, null, {}, null) }
        waitFor { compose.onAllNodesWithText("Alien") }
        // A tap opens the entry: the item click, then the continue pick.
        compose.onAllNodesWithText("Alien")[0].performClick()
        compose.waitForIdle()
        assertEquals(listOf("m7"), opened.map { (it as WatchProgress).id })
        assertEquals(listOf("m7"), handed.map { (it as WatchProgress).id })
        // A long press only hands it on.
        compose.onAllNodesWithText("Alien")[0].performTouchInput { longClick() }
        compose.waitForIdle()
        assertEquals(1, opened.size)
        assertEquals(2, handed.size)
    }
}
