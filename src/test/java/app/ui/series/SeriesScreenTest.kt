/*
 * Seeds the shared cache with one series and its episode progress, then renders the series tab on
 * the demo catalog and checks that exactly one continue-watching heading appears once the saved
 * series shows up.
 */
package app.ui.series

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.Modifier
import app.sync.CacheStore
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** From stored episode progress, the series tab shows a series to resume in its continue row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesScreenTest {
    /**
     * Order 0 makes the stub services rule wrap the compose rule, so the Koin graph exists before
     * any content is set.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    @Before fun start() = koin.useDemoSource()

    @Test fun aStartedEpisodeGivesItsSeriesAContinueRow() {
        val progress = koin.get<CacheStore>()
        // Series 9001 lists e1 and e2; e1 is then marked watched and e2 gets a saved position,
        // which is the stored progress the test starts from.
        progress.saveSeries("9001", arrayListOf("e1", "e2"), "Serie guardada", "")
        progress.markWatched("e1")
        progress.saveProgress(90_000, 1_800_000, "e2")
        compose.setContent { SeriesScreen(Modifier, onItemClick = {}, onFavoriteClick = {}, onSeeMore = { _, _ -> }) }
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper, where the replies resume
            compose.onAllNodesWithContentDescription("Serie guardada").fetchSemanticsNodes().isNotEmpty()
        }
        // single() throws unless exactly one node carries this text, so a missing or doubled
        // continue row fails the test.
        compose.onAllNodesWithText("Seguir viendo").fetchSemanticsNodes().single()
    }
}
