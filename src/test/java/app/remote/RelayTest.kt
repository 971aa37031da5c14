package app.remote

import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServerRule

/** The relay switch of RelayInterceptor against the Xtream and relay stand-ins. */
// Under Robolectric: OkHttp run outside it leaves android.os.Build unusable for the Robolectric classes after it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RelayTest {
    @get:Rule val services = StubServerRule()

    @Before fun start() {
        val token = runBlocking { SupabaseAuthService().signUp("r${System.nanoTime()}@example.org", "secret123").accessToken }
        val relay = ServiceUrls.of("relay", "")
        ProviderRelay.cachedConfig = RelayConfig(relay, URL(relay).host, { token })
    }

    @After fun stop() {
        ProviderRelay.cachedConfig = null
    }

    @Test fun anOpenHostStaysDirectAndABlockedHostGoesThroughTheRelay() {
        val client = OkHttpClient.Builder().addInterceptor(RelayInterceptor(0)).build()
        // The stand-in's host under another name, so that it is not taken for the relay's own host.
        val xtream = ServiceUrls.of("xtream", "").replace("127.0.0.1", "localhost")

        val login = "$xtream/player_api.php?username=demo&password=demo123"
        client.newCall(Request.Builder().url(login).build()).execute().use {
            assertEquals(200, it.code)
            assertEquals("localhost", it.request.url.host)
        }
        assertFalse(ProviderRelay.isHostBlocked("localhost"))

        ProviderRelay.blockHost("localhost")
        client.newCall(Request.Builder().url(login).build()).execute().use {
            assertEquals(200, it.code)
            assertEquals("/relay/proxy", it.request.url.encodedPath)
            assertTrue(it.body!!.string().contains("\"auth\":1"))
        }
    }
}
