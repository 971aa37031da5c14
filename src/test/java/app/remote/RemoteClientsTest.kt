package app.remote

import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.StubServer

/** The Xtream and TMDB clients against the stand-ins in stubs/. */
class RemoteClientsTest {
    companion object {
        private lateinit var stub: StubServer

        @BeforeClass @JvmStatic fun start() {
            stub = StubServer().start()
            System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            System.clearProperty(ServiceUrls.PROPERTY)
            stub.close()
        }
    }

    private val xtream get() = ServiceUrls.of("xtream", "")

    @Test fun xtreamLiveCategoriesAndStreamsDecodeTheirSnakeCaseKeys() = runBlocking {
        val client = XtreamApiClient()
        val categories = client.getLiveCategories(xtream, "demo", "demo123")
        assertEquals("Noticias", categories.first { it.categoryId == "1" }.categoryName)
        val all = client.getLiveStreams(xtream, "demo", "demo123", null)
        val news = client.getLiveStreams(xtream, "demo", "demo123", "1")
        assertEquals("Canal 24 Noticias", all.first { it.streamId == 1001 }.name)
        assertEquals("canal24.es", all.first { it.streamId == 1001 }.epgChannelId)
        assertTrue(news.isNotEmpty() && news.size < all.size && news.all { it.categoryId == "1" })
    }

    @Test fun tmdbSearchGoesThroughTheServiceSetting() = runBlocking {
        val found = TmdbService().searchMovie("Matrix")
        assertEquals(603, found.results.first().id)
        assertEquals("1999-03-31", found.results.first().releaseDate)
    }
}
