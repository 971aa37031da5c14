package app.ui.player

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.model.Channel
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import app.remote.ServiceUrls
import app.remote.XtreamApiClient
import com.dortedor.lovercast.android.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** A live channel of the Xtream stand-in opens in PlayerScreen: the player gets its stream URL and the overlay shows its name. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    private fun liveChannel(): Channel {
        android.os.Build.MODEL
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val base = stub.baseUrl + "/xtream"
        val live = runBlocking { XtreamApiClient().getLiveStreams(base, "demo", "demo123", null) }.first()
        return Channel(live.streamId.toString(), live.name, "1", "", "", "$base/live/demo/demo123/${live.streamId}.ts", "")
    }

    @Test fun aLiveChannelPlaysItsStreamWithTheOverlay() {
        val channel = liveChannel()
        val url = channel.streamUrl
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: LivePlayback
            scenario.onActivity {
                vm = it.getViewModel()
                it.setContent { PlayerScreen(url, channel.name, channel, {}, {}, {}, {}) }
            }
            compose.waitUntil(10_000) { vm.player != null }
            assertEquals(url, vm.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            compose.waitUntil(5_000) { compose.onAllNodesWithText(channel.name).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** The record toggle's dialogs: a date and time range ahead of now is stored as a scheduled recording of the channel. */
    @Test fun recordingARangeFromThePlayerSchedulesIt() {
        val channel = liveChannel()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var manager: RecordingManager
            scenario.onActivity {
                manager = it.get()
                it.setContent { PlayerScreen(channel.streamUrl, channel.name, channel, {}, {}, {}, {}) }
            }
            compose.waitUntil(10_000) { compose.onAllNodesWithText(channel.name).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Grabar directo").performClick()
            compose.onNodeWithText("Elige fecha y hora").performClick()
            compose.onNodeWithText("Programar grabación").performClick()
            compose.waitUntil(5_000) { manager.recordings.value.isNotEmpty() }
            val rec = manager.recordings.value.single()
            assertEquals(channel.id to RecordingStatus.SCHEDULED, rec.channelId to rec.status)
            assert(rec.startedAt > System.currentTimeMillis())
        }
    }
}
