/*
 * Checks the mini player overlay when it shows a rejected-channel notice. Tapping the notice
 * counts only a restore. Only the close button counts a close.
 */
package app.ui.player

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniPlayerOverlayTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun theMiniPlayerShowsTheRejectedNoticeAndOnlyItsCloseButtonCloses() {
        // A real ExoPlayer is built here, so it is released at the end of the test.
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        var restored = 0
        var closed = 0
        compose.setContent { miniPlayerOverlay(player, "Canal 7", { restored++ }, { closed++ }, true, true) }
        compose.onNodeWithText("El servidor ha rechazado el canal").performClick()
        // The pair is compared as one value, so both counters are checked in a single assertion.
        assertEquals(1 to 0, restored to closed)
        compose.onNodeWithContentDescription("Cerrar").performClick()
        assertEquals(1 to 1, restored to closed)
        player.release()
    }
}
