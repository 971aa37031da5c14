package app.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import app.model.ContentType
import app.model.WatchProgress
import app.sync.PlaybackSessionTracker
import app.sync.QueueStore
import com.dortedor.lovercast.android.MainActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.MainActivityRule
import stubs.MpegTs

/**
 * A movie with stored progress plays from that position in the VOD player, and leaving saves its progress; a stream with
 * a subtitle track lists it under "Subtítulos", and a tap there selects it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    @Test fun aMovieResumesFromItsStoredProgressAndSavesItOnLeaving() {
        // The movie's server holds its answer, so the player stays buffering at the position it was sent to: no stream
        // data can move it on, end it or set an unseekable stream's seek back to 0 (the Xtream stand-in's movie, a
        // trackless stream, ends at once, and its position then depends on when the seek is processed).
        val answer = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex -> answer.await(); ex.close() }
        server.start()
        val url = "http://${server.address.hostString}:${server.address.port}/movie/demo/demo123/2001.mp4"
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                val store = get<QueueStore>(QueueStore::class.java)
                store.save(WatchProgress("2001", ContentType.MOVIE, "Matrix (1999)", "", url, 1_500L, 4_000L, null, null, null))
                val stored = store.getAll().first { it.id == "2001" }
                scenario.onActivity {
                    it.setContent { VideoPlayerScreen(stored.streamUrl, stored.title, {}, contentId = stored.id, posterUrl = null, startPositionMs = stored.progressMs, playbackSessionTracker = PlaybackSessionTracker()) }
                }
                var view: PlayerView? = null
                compose.waitUntil(30_000) { scenario.onActivity { view = playerView(it.window.decorView) }; view?.player?.currentPosition == 1_500L }
                assertEquals(1_500L, view!!.player!!.currentPosition)
                scenario.onActivity { view!!.player!!.seekTo(2_500L) }
                compose.mainClock.advanceTimeBy(1_000L)
                scenario.onActivity { it.setContent {} }
                compose.waitForIdle()
                assertEquals(2_500L, store.getAll().first { it.id == "2001" }.progressMs)
            }
        } finally {
            answer.countDown()
            server.stop(0)
        }
    }

    /** An HLS movie with a WebVTT rendition, served here: the Xtream stand-in's streams carry no subtitle track. */
    @Test fun aStreamsSubtitleTrackIsListedAndATapSelectsIt() {
        val files = mapOf(
            "/master.m3u8" to "#EXTM3U\n#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",NAME=\"Español\",LANGUAGE=\"es\",URI=\"subs.m3u8\"\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=100000,CODECS=\"mp4a.40.2\",SUBTITLES=\"s\"\nmain.m3u8\n",
            "/main.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nseg.ts\n#EXT-X-ENDLIST\n",
            "/subs.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nsubs.vtt\n#EXT-X-ENDLIST\n",
            "/subs.vtt" to "WEBVTT\n\n00:00.000 --> 00:04.000\nHola\n",
        )
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = files[ex.requestURI.path]?.encodeToByteArray() ?: MpegTs.make("seg", 0)
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                val url = "http://${server.address.hostString}:${server.address.port}/master.m3u8"
                scenario.onActivity { it.setContent { VideoPlayerScreen(url, "Con subtítulos", {}, contentId = "sub1", posterUrl = null, playbackSessionTracker = PlaybackSessionTracker()) } }
                var view: PlayerView? = null
                compose.waitUntil(30_000) {
                    scenario.onActivity { view = playerView(it.window.decorView) }
                    view?.player?.currentTracks?.groups?.any { it.type == C.TRACK_TYPE_TEXT } == true
                }
                compose.onNode(hasText("Subtítulos") and hasClickAction()).performClick() // the closed drawer holds a "Subtítulos" heading too
                compose.waitUntil(30_000) {
                    shadowOf(Looper.getMainLooper()).idle()
                    compose.onAllNodesWithText("Español").fetchSemanticsNodes().isNotEmpty()
                }
                compose.onNodeWithText("Español").performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(view!!.player!!.trackSelectionParameters.overrides.keys.any { it.type == C.TRACK_TYPE_TEXT })
            }
        } finally {
            server.stop(0)
        }
    }
}
