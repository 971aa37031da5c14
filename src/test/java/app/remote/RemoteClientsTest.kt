package app.remote

import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.fail
import stubs.StubServer

/** The Xtream, TMDB, backend, Cinemeta and translation clients against the stand-ins in stubs/. */
// Under Robolectric: OkHttp run outside it leaves android.os.Build unusable for the Robolectric classes after it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteClientsTest {
    companion object {
        private lateinit var stub: StubServer

        @BeforeClass @JvmStatic fun start() {
        android.os.Build.MODEL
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

    @Test fun xtreamLoginGivesTheAccountAndRefusesAWrongPassword() = runBlocking {
        val auth = XtreamAuthService()
        val info = auth.authenticate(xtream, "demo", "demo123").userInfo!!
        assertEquals(1, info.auth)
        assertEquals("Active", info.status)
        assertEquals("2", info.maxConnections)
        assertEquals(0, auth.authenticate(xtream, "demo", "wrong").userInfo!!.auth)
    }

    @Test fun signUpThenPreferencesRoundTripAndAWrongPasswordIsRefused() = runBlocking {
        val auth = SupabaseAuthService()
        val email = "u${System.nanoTime()}@example.org"
        val session = auth.signUp(email, "secret123")
        val token = session.accessToken!!
        val userId = session.user!!.id
        val prefs = SupabasePreferencesRepository()
        assertNull(prefs.loadFirstPreference(token))
        assertTrue(prefs.upsertPreferences(token, """{"user_id":"$userId","iptv_provider":{"base_url":"http://tv"},"movie_favorites":[{"id":"7","name":"Film","category_id":"3"}]}"""))
        assertTrue(prefs.upsertStremioConfig(token, userId, "realdebrid", "tok"))
        val row = prefs.loadFirstPreference(token)!!
        assertEquals("http://tv", row.itpvProvider!!.baseUrl)
        assertEquals("3", row.movieFavorites!!.single().categoryId)
        assertEquals(RemoteStremioConfig("realdebrid", "tok"), prefs.fetchStremioConfig(token))
        assertNotNull(auth.signInWithPassword(email, "secret123").accessToken)
        try {
            auth.signInWithPassword(email, "wrong-password")
            fail("a wrong password must be refused")
        } catch (e: TelemetryException) {
            assertEquals("Invalid login credentials", e.message)
        }
    }

    @Test fun shortEpgTitlesAreDecodedFromBase64() = runBlocking {
        val items = XtreamApiClient().getShortEpg(xtream, "demo", "demo123", "1001", 5).map { EpgItemMapper.toDomain(it, "1001") }
        assertTrue(items.isNotEmpty() && items.all { it.channelId == "1001" && it.stopTimestamp > it.startTimestamp })
        assertTrue(items.any { it.title == "El tiempo" })
    }

    @Test fun m3uImportAcceptsAPlaylistAndRefusesAnythingElse() = runBlocking {
        val client = RemoteTextClient()
        assertTrue(client.requestAndParse("$xtream/get.php?username=demo&password=demo123&type=m3u_plus"))
        assertFalse(client.requestAndParse("$xtream/get.php?username=demo&password=wrong&type=m3u_plus"))
    }

    @Test fun cinemetaCatalogPagesAndMetaComeFromTheServiceSetting() = runBlocking {
        val client = CinemetaClient()
        val top = client.fetchCatalog("movie", "top", null)
        assertTrue(top.isNotEmpty() && top.map { it.id }.toSet().size == top.size)
        assertEquals(top.first().name, client.fetchMeta("movie", top.first().id)!!.name)
        assertTrue(client.fetchCatalog("movie", "top", "NoSuchGenre").isEmpty())
    }

    @Test fun translationAnswersInSpanishAndBlankTextIsNotSent() = runBlocking {
        val service = TranslationService()
        assertEquals("El hombre y su familia", service.translate("The man and his family"))
        assertNull(service.translate("  "))
    }

    @Test fun xtreamSeriesAndTheirSeasonsDecodeThroughTheirSerializers() = runBlocking {
        val service = XtreamSeriesService()
        assertEquals("Breaking Bad", service.fetchSeries(xtream, "demo", "demo123").first { it.seriesId == 3001 }.name)
        val info = service.fetchSeriesInfo(xtream, "demo", "demo123", "3001")
        assertEquals("Drama, Crimen", info.info.genre)
        assertEquals(mapOf("1" to 3, "2" to 2), info.episodes.mapValues { it.value.size })
        assertEquals(2700, info.episodes["2"]!!.first().info.durationSecs)
    }
}
