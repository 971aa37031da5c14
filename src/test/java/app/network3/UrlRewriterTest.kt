/*
 * Checks that UrlRewriter puts the active provider's user and password into an Xtream stream path
 * while keeping the URL's own host, and that every other case returns the URL unchanged.
 */
package app.network3

import app.model.ProviderConfig
import app.model.SourceType
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlRewriterTest {
    /**
     * Only the source type changes between calls, and the provider's host never shows up in the
     * rewritten URL.
     */
    private fun provider(type: SourceType) = ProviderConfig("http://tv.example", "new", "pw2", "", "TV", type)

    @Test fun anXtreamStreamPathTakesTheActiveProvidersCredentials() {
        assertEquals("http://old.example/movie/new/pw2/7.mkv", UrlRewriter.rewrite("http://old.example/movie/old/pw1/7.mkv", provider(SourceType.XTREAM)))
    }

    @Test fun otherUrlsAndProvidersLeaveTheUrlAsGiven() {
        val url = "http://old.example/live/old/pw1/3.ts"
        assertEquals(url, UrlRewriter.rewrite(url, provider(SourceType.M3U)))
        assertEquals(url, UrlRewriter.rewrite(url, null as ProviderConfig?))
        // A path under /hls/ is left unchanged, even for an Xtream provider.
        assertEquals("http://old.example/hls/a/b/c.m3u8", UrlRewriter.rewrite("http://old.example/hls/a/b/c.m3u8", provider(SourceType.XTREAM)))
    }
}
