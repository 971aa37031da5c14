package app.ui.player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.network3.DnsCache
import app.remote.ProviderRelay
import app.remote.RelayConfig
import app.remote.ServiceUrls
import app.remote.SupabaseAuthService
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePlaybackTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun viewModel(): LivePlayerViewModel {
        val store = SessionStore(context)
        return LivePlayerViewModel(OkHttpClient(), store, TokenRefresher(store, SupabaseAuthService(), null) { 0L }, DnsCache(), null)
    }

    @Test
    fun threeNearEqualFiniteBodiesStopTheChannelWhileAChangingOneRolls() {
        val vm = viewModel()
        vm.load(context, "http://127.0.0.1:9/live/1.ts")
        val p = vm.player!!
        // The first finite bodies are probed silently; the third near-equal one stops the channel.
        assertTrue(vm.onFiniteDuration(p, 30_000L))
        assertTrue(vm.onFiniteDuration(p, 30_400L))
        assertFalse(vm.isBusy)
        assertTrue(vm.onFiniteDuration(p, 30_200L))
        assertTrue(vm.isBusy)

        vm.retryPlayback()
        assertFalse(vm.isBusy)
        assertTrue(vm.onFiniteDuration(p, 30_000L))
        // A changed duration after an earlier one means a rolling playlist: playback goes on.
        assertFalse(vm.onFiniteDuration(p, 45_000L))
        assertEquals(2, p.mediaItemCount)
        vm.release()
    }

    /** The player screen's retry stops the player and loads the same channel again, which plays it again. */
    @Test
    fun aRetryOfTheSameChannelRestartsTheStoppedPlayer() {
        val vm = viewModel()
        vm.load(context, "http://127.0.0.1:9/live/1.ts")
        vm.stopPlayback()
        vm.load(context, "http://127.0.0.1:9/live/1.ts")
        assertTrue(vm.player!!.playWhenReady)
        vm.release()
    }

    /** Play/pause pressed while the stream still buffers pauses it. */
    @Test
    fun playPauseWhileBufferingPauses() {
        val vm = viewModel()
        vm.load(context, "http://127.0.0.1:9/live/1.ts")
        vm.togglePlayPause()
        assertFalse(vm.player!!.playWhenReady)
        assertTrue(vm.getPausedState().value)
        vm.release()
    }

    /** A live stream on a host that blocks this IP is fetched through the relay (job 29 through LivePlayback). */
    @Test
    fun aLiveStreamOnABlockedHostGoesThroughTheRelay() {
        StubServer().start().use { server ->
            System.setProperty(ServiceUrls.PROPERTY, server.baseUrl)
            try {
                val token = runBlocking { SupabaseAuthService().signUp("l${System.nanoTime()}@example.org", "secret123").accessToken }
                val relay = ServiceUrls.of("relay", "")
                ProviderRelay.cachedConfig = RelayConfig(relay, URL(relay).host, { token })
                ProviderRelay.blockHost("localhost.")
                // The stand-in's host under another name, so that it is not taken for the relay's own host.
                val url = server.baseUrl.replace("127.0.0.1", "localhost.") + "/xtream/live/demo/demo123/1.ts"
                val paths = CopyOnWriteArrayList<String>()
                val client = OkHttpClient.Builder().addNetworkInterceptor { paths.add(it.request().url.encodedPath); it.proceed(it.request()) }.build()
                val store = SessionStore(context)
                val vm = LivePlayerViewModel(client, store, TokenRefresher(store, SupabaseAuthService(), null) { 0L }, DnsCache(), null)
                vm.load(context, url)
                val until = System.currentTimeMillis() + 10_000
                while (paths.none { it == "/relay/proxy" } && System.currentTimeMillis() < until) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                vm.release()
                assertTrue(paths.toString(), "/relay/proxy" in paths)
            } finally {
                // The ticket of this stand-in goes with it.
                ProviderRelay::class.java.getDeclaredField("cachedTicket").apply { isAccessible = true }.set(null, null)
                ProviderRelay.cachedConfig = null
                System.clearProperty(ServiceUrls.PROPERTY)
            }
        }
    }
}
