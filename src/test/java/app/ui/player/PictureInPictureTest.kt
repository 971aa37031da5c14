package app.ui.player

import android.os.Looper
import androidx.activity.compose.setContent
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import app.model.Channel
import com.dortedor.lovercast.android.MainActivity
import java.net.ServerSocket
import org.junit.Assert.assertFalse
import com.dortedor.lovercast.android.ui.player.PlaybackService
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.MainActivityRule

/** Leaving the app while a channel plays puts the player in picture-in-picture (MainActivity + LivePlayback.autoPip). */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test fun leavingMidStreamEntersPictureInPicture() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.getViewModel<LivePlayback>().load(activity, services.server.baseUrl + "/xtream/live/demo/demo123/1.ts")
        // autoPip is a snapshotFlow: its collector sees the new player once the snapshot change is applied.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
    }

    @Test fun leavingWhilePausedStaysPaused() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val model = activity.getViewModel<LivePlayback>()
        model.load(activity, services.server.baseUrl + "/xtream/live/demo/demo123/1.ts")
        model.togglePlayPause()
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        controller.userLeaving()
        assertFalse(activity.isInPictureInPictureMode)
        assertTrue(model.getPausedState().value)
    }

    /** The portrait player's picture-in-picture button (the icon beside the caption settings) enters picture-in-picture. */
    @Test fun thePortraitPlayersPipButtonEntersPictureInPicture() {
        // A host that takes the connection and never answers keeps the player buffering, with its controls up.
        val silent = ServerSocket(0)
        val url = "http://127.0.0.1:${silent.localPort}/live/demo/demo123/1.ts"
        val channel = Channel("1", "Canal Uno", "1", "", "", url, "")
        silent.use { ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { PlayerScreen(url, channel.name, channel, {}, {}, {}, {}) } }
            val pip = hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true) and
                hasAnySibling(hasContentDescription("Tamaño del texto de los subtítulos"))
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(pip).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(pip)[0].performClick()
            scenario.onActivity { assertTrue(it.isInPictureInPictureMode) }
        } }
    }

    /**
     * With the live player open in picture-in-picture, the window's play/pause action reaches the player: a paused
     * player resumes. (A press while the stream buffers pauses it: LivePlaybackTest.)
     */
    @Test fun thePipPlayPauseActionResumesAPausedPlayer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A host that takes the connection and never answers keeps the player buffering.
        val silent = ServerSocket(0)
        val url = "http://127.0.0.1:${silent.localPort}/live/demo/demo123/1.ts"
        val channel = Channel("1", "Canal Uno", "1", "", "", url, "")
        silent.use { ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var model: LivePlayback
            scenario.onActivity {
                model = it.getViewModel<LivePlayback>()
                it.setContent { PlayerScreen(url, channel.name, channel, {}, {}, {}, {}, playerViewModel = model) }
            }
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); model.player != null }
            compose.waitForIdle()
            scenario.onActivity { it.enterPipMode(); assertTrue(it.isInPictureInPictureMode) }
            val player = model.player!!
            player.pause()
            model.setPaused(true)
            app.sendBroadcast(Intent(app.packageName + ".pip_play_pause"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(player.playWhenReady)
            assertFalse(model.getPausedState().value)
            // Closing the player unpublishes its media session, which the notification reads, before releasing it.
            scenario.onActivity { it.setContent {} }
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); PlaybackService.activeSession == null }
        } }
    }
}
