package app.ui.common

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of a title's rating block: score and vote formats, hidden Filmaffinity data, popularity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingComponentsTest {
    @get:Rule val compose = createComposeRule()

    @Test fun scoresReadWithACommaVotesRoundDownAndAnUnavailableFilmaffinityScoreIsHidden() {
        compose.setContent {
            RatingBlock(imdbScore = 8.44, imdbVotes = 1950, faScore = 6.9, faVotes = 2_500_000, criticReviews = null, faUnavailable = true, lovercastRating = 55)
        }
        compose.onNodeWithText("Puntuación de FilmAffinity no disponible").assertExists()
        compose.onNodeWithText("8,4").assertExists()
        compose.onNodeWithText("1 mil votos").assertExists()
        compose.onNodeWithText("6,9").assertDoesNotExist()
        compose.onNodeWithText("2 M votos").assertExists()
        compose.onNodeWithText("0 críticas").assertExists()
        compose.onNodeWithText("55").assertDoesNotExist()
    }

    @Test fun popularityStandsInOnlyWhenThereIsNoScore() {
        compose.setContent {
            Column {
                ScoreDonut(null, 1, popularity = 72)
                ScoreDonut(7.0, 1, popularity = 64)
            }
        }
        compose.onNodeWithText("72").assertExists()
        compose.onNodeWithText("Popularidad").assertExists()
        compose.onNodeWithText("7,0").assertExists()
        compose.onNodeWithText("1 voto").assertExists()
        compose.onNodeWithText("64").assertDoesNotExist()
    }
}
