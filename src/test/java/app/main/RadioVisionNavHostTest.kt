package app.main

import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performScrollToNode
import android.content.Context
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.assertCountEquals
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import app.sync.LocalStore
import app.auth2.SessionStore
import app.remote.SupabasePreferencesRepository
import app.sync.EpisodeProgressSync
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/** The root past its gates (signed in, a source set): the jobs its back stack opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioVisionNavHostTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)
    private fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    /** From the root's Series tab, the page of the series [title]. */
    private fun openSeries(title: String) {
        compose.openRootTabs(services.koin)
        compose.onAllNodesWithText("Series")[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription(title) }
        compose.onAllNodesWithContentDescription(title)[0].performClick()
    }
    /** Scrolls the page's first list to [text] once it holds it. */
    private fun scrollTo(text: String) = until { runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text)) }.isSuccess }

    /** The tabs show the what's-new dialog until its button stores that it was seen. */
    @Test fun theWhatsNewDialogShowsAtTheTabsUntilItsButtonIsPressed() {
        compose.openRootTabs(services.koin)
        compose.onNodeWithText("Começar a usar").performClick()
        compose.onAllNodesWithText("Começar a usar").assertCountEquals(0)
        assertTrue(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("radiovision_prefs", 0).getBoolean("whats_new_shown_1.46.0", false))
    }

    /** The top bar's title is the logo and "LoverCast"; tapped from another tab, it selects HOME. */
    @Test fun theLogoTitleReturnsToHome() {
        compose.openRootTabs(services.koin)
        compose.onAllNodesWithText("Películas")[0].performClick()
        waitFor { compose.onAllNodes(hasText("Películas") and isSelected()) }
        compose.onNodeWithText("LoverCast").performClick()
        waitFor { compose.onAllNodes(hasText("Inicio") and isSelected()) }
    }

    @Test fun theSettingsIconOpensTheHubWhoseRowOpensItsPage() {
        compose.openRootTabs(services.koin)
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText("Acerca de") }
        compose.onNodeWithText("Acerca de").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("Términos de uso") }
        compose.onNodeWithContentDescription("Atrás").performClick()
        waitFor { compose.onAllNodesWithText("Política de privacidad") }
        compose.onNodeWithText("Política de privacidad").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("Responsable del tratamiento") }
    }

    /** A series opens its seasons; an episode's download button queues it, and once it exists opens the saved page. */
    @Test fun theSeriesTabOpensASeriesWhoseEpisodeDownloadOpensTheSavedPage() {
        openSeries("Breaking Bad")
        waitFor { compose.onAllNodesWithText("Temporada 2") }
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Breaking Bad S01E01"))
        // The row's first button is its download, the second its watched toggle.
        val download = { compose.onNodeWithText("Breaking Bad S01E01", useUnmergedTree = true).onSiblings().filter(hasClickAction()).onFirst() }
        download().performClick()
        waitFor { compose.onAllNodes(hasText("En cola") or hasText("Descargando") or hasText("Descargado")) }
        download().performClick()
        waitFor { compose.onAllNodesWithText("Descargas (1)") }
    }

    /** The movies tab's category header shows its arrow ("Ver todo"), which opens the category's page. */
    @Test fun theMoviesTabsCategoryHeaderOpensTheCategoryPage() {
        compose.openRootTabs(services.koin)
        compose.onAllNodesWithText("Películas")[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Matrix (1999)") }
        scrollTo("Ciencia ficción")
        // Each header's arrow sits level with its title.
        val title = compose.onAllNodesWithText("Ciencia ficción")[0].fetchSemanticsNode().boundsInRoot
        val arrows = compose.onAllNodesWithContentDescription("Ver todo")
        arrows[arrows.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in title.top..title.bottom }].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Sort by") }
    }

    /**
     * Every episode of a series marked watched on its page follows the series with its seasons; with one unmarked
     * again the series has more episodes than were seen, and HOME's new-seasons row offers its season.
     */
    @Test fun aSeriesWatchedToTheEndIsFollowedAndHomeOffersItsUnseenEpisodes() {
        openSeries("La casa de papel")
        scrollTo("La casa de papel S01E02") // once the seasons have loaded
        // An episode row's second button is its watched toggle.
        val watched = { n: Int -> compose.onNodeWithText("La casa de papel S01E0$n", useUnmergedTree = true).onSiblings().filter(hasClickAction())[1] }
        // The followed series keeps its last season and the count of episodes seen.
        val followed = { n: Int -> services.koin.get<LocalStore>().getSeriesFlow().value.any { it.lastSeason == 1 && it.episodeCount == n } }
        // Each mark is pushed, and the echo of a push pulls the account's row over the local progress: the page's pushes
        // land, then the row, the local progress and the followed count agree, before the next step and again once a
        // pull that was waiting out its quiet time has run.
        val sync = services.koin.get<EpisodeProgressSync>()
        val token = services.koin.get<SessionStore>().getSession()!!.accessToken
        val synced = { n: Int ->
            runBlocking { withTimeout(30_000) { sync.scope.coroutineContext.job.children.forEach { it.join() } } }
            until {
                val remote = runBlocking { SupabasePreferencesRepository().loadFirstPreference(token) }?.episodeProgress.orEmpty()
                remote.filter { it.manuallyCompleted }.map { it.episodeId }.toSet() ==
                    sync.getProgressFlow().value.values.filter { it.manuallyCompleted }.map { it.episodeId }.toSet() &&
                    remote.count { it.manuallyCompleted } == n && followed(n)
            }
        }
        watched(1).performClick()
        watched(2).performClick()
        synced(2)
        watched(2).performClick()
        synced(1)
        compose.mainClock.advanceTimeBy(2_000)
        synced(1)
        compose.runOnUiThread { (compose as AndroidComposeTestRule<*, *>).activity.onBackPressedDispatcher.onBackPressed() }
        compose.onAllNodesWithText("Inicio")[0].performClick()
        scrollTo("Nuevas temporadas")
        scrollTo("Ver temporada 1")
    }

    /** A listed movie's page offers its download; once the download exists, the same button opens the saved page. */
    @Test fun aMoviePageDownloadsAndItsDownloadOpensTheSavedPage() {
        compose.openRootTabs(services.koin)
        compose.onAllNodesWithText("Películas")[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Matrix (1999)") }
        compose.onAllNodesWithContentDescription("Matrix (1999)")[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Descargar película") }
        compose.onNodeWithContentDescription("Descargar película").performClick()
        val started = hasContentDescription("Descarga en cola") or hasContentDescription("Descargando película") or hasContentDescription("Película descargada")
        waitFor { compose.onAllNodes(started) }
        compose.onAllNodes(started)[0].performClick()
        waitFor { compose.onAllNodesWithText("Descargas (1)") }
    }

    @Test fun theHomeFriendsTileOpensTheHub() {
        compose.openRootTabs(services.koin)
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Amigos"))
        compose.onNodeWithText("Amigos").performTouchInput { longClick() }
        waitFor { compose.onAllNodesWithContentDescription("Qué comparto") }
    }
}
