/*
 * Checks the cast dialog when no cast device is found. Tapping its TV-app row should count one
 * send, one cast start and one dismiss. It also checks two pure helpers: choosing a cast content
 * type from a stream URL, and matching a text track by language or by name.
 */
package app.ui.player

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.cast.MediaTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.mediarouter.media.MediaRouter
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidTvCastDialogTest {
    @get:Rule val compose = createComposeRule()

    // androidx keeps one router for the process, whose framework router Robolectric resets between tests.
    @Before fun freshRouter() = ReflectionHelpers.setStaticField(MediaRouter::class.java, "sGlobal", null)

    @Test
    fun withNoCastDeviceTheChannelGoesToTheTvAppAndTheDialogCloses() {
        // Each callback only increments its counter, so the assertions can show both that it ran
        // and that it ran exactly once.
        var sent = 0
        var started = 0
        var dismissed = 0
        compose.setContent {
            AndroidTvCastDialog(
                urls = listOf(" http://tv.example/live/u/p/7.ts "), title = "Canal 7",
                onCastStarted = { started++ }, onSubtitleCastCapabilityChange = {}, onMediaLoaded = {},
                onSendToLoverCastTv = { sent++ }, onDismiss = { dismissed++ },
            )
        }
        // Robolectric offers no cast routes, so the dialog must show its empty-device text.
        compose.onNodeWithText("No se encontraron dispositivos.").assertExists()
        compose.onNodeWithText("LoverCast TV").performClick()
        // Dismissal is polled rather than asserted straight after the click, because it may happen
        // after the click returns.
        compose.waitUntil(30_000) { dismissed == 1 }
        assertEquals(1, sent)
        assertEquals(1, started)
    }

    @Test
    fun castContentTypeAndTrackMatchingRules() {
        // The extension of the path is what counts, not the query. Here ".ts" in the query still
        // gives HLS, uppercase ".TS" gives MPEG-TS, and ".mkv" gives MP4.
        assertEquals("application/x-mpegURL", resolveCastContentType("http://h/a.m3u8?x=.ts"))
        assertEquals("video/mp2t", resolveCastContentType("http://h/live/1.TS"))
        assertEquals("video/mp4", resolveCastContentType("http://h/movie/9.mkv"))

        val track = MediaTrack.Builder(1, MediaTrack.TYPE_TEXT).setLanguage("pt_BR").setName("Português (CC)").build()
        // "pt_BR" matches "pt-PT" on the main language, whatever the separator or region. The
        // lowercase fragment "portugu" matches the name "Português (CC)". "es" and "Español" match
        // neither.
        assertTrue(track.isTrackMatch("pt-PT", null))
        assertTrue(track.isTrackMatch(null, "portugu"))
        assertFalse(track.isTrackMatch("es", "Español"))
    }
}
