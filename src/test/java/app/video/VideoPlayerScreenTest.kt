package app.video

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import app.model.ContentType
import app.model.WatchProgress
import app.sync.PlaybackSessionTracker
import app.sync.QueueStore
import com.dortedor.lovercast.android.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import stubs.MainActivityRule

/** A movie with stored progress plays from that position in the VOD player, and leaving saves its progress. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    @Test fun aMovieResumesFromItsStoredProgressAndSavesItOnLeaving() {
        val url = services.server.baseUrl + "/xtream/movie/demo/demo123/2001.mp4"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val store = get<QueueStore>(QueueStore::class.java)
            store.save(WatchProgress("2001", ContentType.MOVIE, "Matrix (1999)", "", url, 1_500L, 4_000L, null, null, null))
            val stored = store.getAll().first { it.id == "2001" }
            scenario.onActivity {
                it.setContent { VideoPlayerScreen(stored.streamUrl, stored.title, {}, contentId = stored.id, posterUrl = null, startPositionMs = stored.progressMs, playbackSessionTracker = PlaybackSessionTracker()) }
            }
            var view: PlayerView? = null
            compose.waitUntil(10_000) { scenario.onActivity { view = playerView(it.window.decorView) }; view?.player?.currentPosition == 1_500L }
            assertEquals(1_500L, view!!.player!!.currentPosition)
            scenario.onActivity { view!!.player!!.seekTo(2_500L) }
            compose.mainClock.advanceTimeBy(1_000L)
            scenario.onActivity { it.setContent {} }
            compose.waitForIdle()
            assertEquals(2_500L, store.getAll().first { it.id == "2001" }.progressMs)
        }
    }
}
