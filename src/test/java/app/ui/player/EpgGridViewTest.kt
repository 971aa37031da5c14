package app.ui.player

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.catalog.ChannelsViewModel
import app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import app.remote.EpgItemMapper
import app.remote.XtreamApiClient
import com.dortedor.lovercast.android.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgGridViewTest {
    /**
     * The stub rule runs first so that its services exist before the activity starts. The empty
     * compose rule lets the activity set its own content.
     */
    @get:Rule(order = 0) val app = StubAppRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Each poll drains the main looper, because under Robolectric waitUntil alone would not run
     * the work queued there.
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * The text is built the same way as the cell's content description, so a lookup finds the cell
     * for exactly this programme.
     */
    private fun description(entry: EpgEntry) =
        "${entry.title}, de ${formatTime(entry.startTimestamp)} a ${formatTime(entry.stopTimestamp)}"

    /**
     * The player's grid guide tab shows the stand-in's coming programme of each channel of category 1;
     * tapping one opens its plan dialog, whose OK sets its reminder, as in the column guide, and its cell shows it.
     */
    @Test fun theGridShowsEachChannelsProgrammesAndRemindsOne() {
        // The initialisation is guarded because WorkManager.initialize throws if the process has
        // already initialised it, for example in an earlier test.
        if (!WorkManager.isInitialized()) WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder().build())
        val base = app.server.baseUrl + "/xtream"
        val api = XtreamApiClient()
        val channels = runBlocking { api.getLiveStreams(base, "demo", "demo123", "1") }
            .map { Channel(it.streamId.toString(), it.name, "1", "", "", "$base/live/demo/demo123/${it.streamId}.ts", "") }
        // EPG times are in seconds, so they are multiplied by 1000 before being compared with the
        // clock in milliseconds. If none of the four entries starts later than now, first throws
        // and the test fails here.
        val coming = channels.map { ch ->
            ch to runBlocking { api.getShortEpg(base, "demo", "demo123", ch.id, 4) }
                .map { EpgItemMapper.toDomain(it, ch.id) }.first { it.startTimestamp * 1000 > System.currentTimeMillis() }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var viewModel: ChannelsViewModel
            scenario.onActivity {
                // The demo source and category 1 are set on the activity before the content is
                // set, so the player's channel list comes from the same channels fetched above.
                app.koin.useDemoSource()
                viewModel = it.getViewModel()
                viewModel.onCategorySelected(LiveCategory("1", "Noticias"))
                it.setContent { PlayerScreen(channels[0].streamUrl, channels[0].name, channels[0], {}, {}, {}, {}) }
            }
            waitFor { compose.onAllNodesWithText("Guía en cuadrícula").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Guía en cuadrícula").performClick()
            waitFor { coming.all { (_, entry) -> compose.onAllNodesWithContentDescription(description(entry)).fetchSemanticsNodes().isNotEmpty() } }
            // The last channel's cell may be off screen, which is why the tap below scrolls to it
            // first.
            val (channel, entry) = coming.last()
            compose.onNodeWithContentDescription(description(entry)).performScrollTo().performClick()
            compose.onNodeWithText("OK").performClick()
            waitFor { viewModel.scheduleEntries.value.isNotEmpty() }
            // single fails if the tap and OK stored more than one reminder, or none.
            val reminder = viewModel.scheduleEntries.value.single()
            assertEquals(channel.id to entry.startTimestamp, reminder.first.id to reminder.second.startTimestamp)
            // A stored reminder only shows in the cell after recomposition, so it is polled for.
            waitFor { compose.onAllNodes(hasContentDescription(description(entry)) and hasStateDescription("Aviso programado")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
