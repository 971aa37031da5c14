/*
 * Checks the live player's redirect during an ad break. Channel 1001 is given a stored redirect to
 * 1004 and started through fenraViaStarter. Frames with the logo in the top-left corner, then
 * frames without it, make the detector switch the player to 1004. After 150 seconds of main-looper
 * time the watcher goes back to 1001. Frames with the logo again then end the break and cancel and
 * clear the watcher job.
 */
package app.ui.player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.catalog.ChannelsViewModel
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import com.dortedor.lovercast.android.MainActivity
import fenravia.Corner
import fenravia.CornerScore
import fenravia.RedirectConfigStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/**
 * Job 30: the FenraVia session of channel A with a stored redirect to B; the detector's ad break
 * switches to B, the watcher goes back to A after 150 s, and the logo's return ends the break.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdBreakRedirectTest {
    @get:Rule val app = StubAppRule()

    // The four corner crops: black, with a white block (the logo) in the top-left one when [logo] is set.
    private fun frame(logo: Boolean): Map<Corner, CornerScore> = Corner.entries.associateWith { c ->
        CornerScore(40, 30, IntArray(40 * 30) { i ->
            if (logo && c == Corner.TOP_LEFT && i % 40 in 8 until 32 && i / 40 in 5 until 25) -1 else 0xFF000000.toInt()
        })
    }

    @Test fun anAdBreakSwitchesToTheRedirectAndTheWatcherReturnsUntilTheLogoIsBack() {
        android.os.Build.MODEL
        // A demo Xtream source must be active so that the channels view model can resolve channel
        // 1001.
        app.koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val context = ApplicationProvider.getApplicationContext<Application>()
        val channels = app.koin.get<ChannelsViewModel>()
        // The redirect from 1001 to 1004 is stored before the starter runs, so it should be read
        // when the session starts.
        val store = RedirectConfigStore(context)
        store.saveRedirect("1001", "1004")
        val vm = app.koin.get<LivePlayerViewModel>()
        val a = runBlocking { channels.loadCategory("1001") }!!
        // The starter gets a MainActivity built by Robolectric but never set up, so there is only
        // an instance for it to use.
        runBlocking { fenraViaStarter(a, vm, true, store, Robolectric.buildActivity(MainActivity::class.java).get(), channels) }
        val detector = vm.currentChannel!!

        // Sixty frames with the logo are followed by five without it. The test expects this order
        // to be enough for the detector to report a break.
        repeat(60) { detector.runMuestreoBackground(frame(true)) }
        repeat(5) { detector.runMuestreoBackground(frame(false)) }
        assertEquals("1004", vm.switchedChannel.value?.id)
        assertTrue(vm.transitioningState.value)

        // idleFor moves the main looper's clock ahead by 150 s, so the watcher's delayed return
        // runs without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150))
        assertEquals("1001", vm.switchedChannel.value?.id)

        // The job is read before the logo returns, because the break's end sets channelJob back to
        // null.
        val watcher = vm.channelJob!!
        repeat(5) { detector.runMuestreoBackground(frame(true)) }
        assertFalse(vm.transitioningState.value)
        assertTrue(watcher.isCancelled)
        assertNull(vm.channelJob)
    }
}
