package app.ui.series

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.model.Series
import app.remote.SupabasePreferencesRepository
import app.sync.EpisodeProgressSync
import app.sync.SyncManager
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** A series' page lists the seasons and episodes the Xtream stand-in holds, and plays the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesDetailScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    @Before fun start() = koin.useDemoSource()

    @Test fun seasonsAndEpisodesListAndATappedEpisodePlays() {
        var played: Pair<String, Int>? = null
        val series = Series("3001", "Breaking Bad", "20", "", "8.9", "2008")
        compose.setContent { SeriesDetailScreen(series, {}, { episode, season -> played = episode.id to season }, {}, {}, {}) }
        compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper, where the replies resume
            compose.onAllNodesWithText("S01E03", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Temporada 2").assertExists()
        compose.onNodeWithText("Breaking Bad S01E02").performClick()
        assertEquals("3001102" to 1, played)
    }

    /** An episode marked watched on the page reaches the account's row, so a pull from the cloud keeps its "Visto". */
    @Test fun anEpisodeMarkedWatchedIsPushedAndThePullKeepsIt() {
        runBlocking { koin.get<AuthRepository>().signUp("vista@example.com", "secreto1") }
        val token = koin.get<SessionStore>().getSession()!!.accessToken
        val series = Series("3001", "Breaking Bad", "20", "", "8.9", "2008")
        compose.setContent { SeriesDetailScreen(series, {}, { _, _ -> }, {}, {}, {}) }
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("S01E03", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // The page's pushes on load land first: one still in flight could carry the list without the mark over it.
        compose.waitForIdle()
        runBlocking { withTimeout(30_000) { koin.get<EpisodeProgressSync>().scope.coroutineContext.job.children.forEach { it.join() } } }
        // An episode row's second button is its watched toggle.
        compose.onNodeWithText("Breaking Bad S01E02", useUnmergedTree = true).onSiblings().filter(hasClickAction())[1].performClick()
        compose.waitUntil(30_000) {
            runBlocking { SupabasePreferencesRepository().loadFirstPreference(token) }?.episodeProgress.orEmpty()
                .any { it.episodeId == "3001102" && it.manuallyCompleted }
        }
        runBlocking { koin.get<SyncManager>().reloadFromCloud() }
        compose.onNodeWithText("Visto").assertExists()
    }
}
