/*
 * Tests the rating widgets in Compose: the app's donut with a live vote, RatingBlock's number
 * formats and hidden data, and ScoreDonut's popularity fallback. The vote test signs up through
 * Koin's AuthRepository and makes the default profile active before any content is set. It then
 * clicks through the vote dialog and checks both the screen and the stored score. The other tests
 * render fixed values and only assert which texts exist.
 */
package app.ui.common

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.LovercastPublicApi
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.di2.appModule
import app.remote.ProfileRemoteSource
import app.remote.ServiceUrls
import app.sync.ActiveProfileStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.StubAppRule
import stubs.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of a title's rating block: score and vote formats, hidden Filmaffinity data, popularity; a vote on the app's own donut. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingComponentsTest {
    /**
     * Order 0 makes StubAppRule the outer rule, so the stub backend and Koin are ready before the
     * Compose rule starts and still up when it finishes.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    /**
     * Koin instance provided by the stub rule, read each time through the getter.
     */
    private val koin get() = services.koin

    /**
     * Polls for up to 30,000 ms until at least one node shows the text exactly.
     */
    private fun shows(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aVoteOnTheDonutIsStoredForTheProfileAndShownAsTheUsersOwn() {
        runBlocking {
            koin.get<AuthRepository>().signUp("eva@example.com", "secreto1")
            val s = koin.get<SessionStore>().getSession()!!
            // ProfileRemoteSource is built with null for its refresher here, and the returned
            // profile id must be non-null to become active.
            koin.get<ActiveProfileStore>().setActiveProfileId(ProfileRemoteSource(null).getOrCreateDefaultProfile(s.accessToken, s.userId)!!)
        }
        compose.setContent { LovercastDonut("tt0078748", "movie", 64f) }
        shows("Sé el primero en votar")
        // The dash is the clickable score of a title with no votes yet; it opens the voting
        // controls.
        compose.onNodeWithText("—").performClick()
        compose.onNodeWithText("Votar").performClick()
        compose.onNodeWithText("4").performClick()
        shows("Tu voto")
        shows("8,0") // a 4 of 5 drawn on the donut's 0–10 scale
        // The score stored for the active profile is read back through the public API and must be
        // the 4 that was clicked.
        assertEquals(4, runBlocking { koin.get<LovercastPublicApi>().getRatings("tt0078748") }?.myScore)
    }

    @Test fun scoresReadWithACommaVotesRoundDownAndAnUnavailableFilmaffinityScoreIsHidden() {
        compose.setContent {
            // Fixed inputs: 8.44 with 1,950 votes, a 6.9 score with 2,500,000 votes flagged
            // unavailable, no critic count and an own rating of 55.
            RatingBlock(imdbScore = 8.44, imdbVotes = 1950, faScore = 6.9, faVotes = 2_500_000, criticReviews = null, faUnavailable = true, lovercastRating = 55)
        }
        compose.onNodeWithText("Puntuación de FilmAffinity no disponible").assertExists()
        // 8.44 is shown with one decimal and a comma as separator.
        compose.onNodeWithText("8,4").assertExists()
        // 1,950 votes is shown as 1 mil, rounding down rather than to the nearest thousand.
        compose.onNodeWithText("1 mil votos").assertExists()
        // With faUnavailable set, the score is hidden and the notice shows instead, while its vote
        // count still appears below.
        compose.onNodeWithText("6,9").assertDoesNotExist()
        // 2,500,000 votes is shown as 2 M, rounded down again.
        compose.onNodeWithText("2 M votos").assertExists()
        // A null critic count is shown as zero.
        compose.onNodeWithText("0 críticas").assertExists()
        // The lovercastRating passed in does not appear as text in this block.
        compose.onNodeWithText("55").assertDoesNotExist()
    }

    @Test fun popularityStandsInOnlyWhenThereIsNoScore() {
        compose.setContent {
            Column {
                // With no score, the popularity value and its label are shown.
                ScoreDonut(null, 1, popularity = 72)
                // With a score of 7.0, the score and its single vote are shown, and popularity 64
                // is not.
                ScoreDonut(7.0, 1, popularity = 64)
            }
        }
        compose.onNodeWithText("72").assertExists()
        compose.onNodeWithText("Popularidad").assertExists()
        compose.onNodeWithText("7,0").assertExists()
        // One vote uses the singular form.
        compose.onNodeWithText("1 voto").assertExists()
        compose.onNodeWithText("64").assertDoesNotExist()
    }
}
