/*
 * Checks how StreamResolver turns addresses into playable URLs, with the debrid provider read from
 * DebridSettings through a lambda. With no token set, a stremio movie address resolves to null.
 * Once a token is stored, the same address yields a URL ending in the provider segment, the token,
 * the title id and 1080p. A tv address still gives null, and a plain http URL comes back
 * unchanged.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.DebridProvider
import app.remote.StreamFetcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** A stremio:// address resolved to a playable URL through the Torrentio stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamResolverTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()

    @Before fun start() {
        android.os.Build.MODEL
    }

    @Test fun stremioAddressResolvesTo1080pOnlyWithADebridToken() = runBlocking {
        val debrid = DebridSettings(context)
        // The provider is handed over as a lambda, not a value, and the assertion after setToken
        // depends on the resolver reading it at resolve time.
        val resolver = StreamResolver(StreamFetcher(), debrid) { debrid.getProvider() }
        assertNull(resolver.resolveStreamUrl("stremio://movie/tt0133093"))
        // The token is stored with spaces around it, and the expected path holds it without them,
        // so it is trimmed before use.
        debrid.setToken(DebridProvider.REAL_DEBRID, " tok ")
        assertTrue(resolver.resolveStreamUrl("stremio://movie/tt0133093")!!.endsWith("/realdebrid/tok/tt0133093/1080p"))
        assertNull(resolver.resolveStreamUrl("stremio://tv/tt0133093"))
        assertEquals("http://host/a.ts", resolver.resolveStreamUrl("http://host/a.ts"))
    }
}
