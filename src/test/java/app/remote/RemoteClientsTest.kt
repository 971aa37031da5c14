/*
 * Runs the Xtream short EPG, TMDB, auth, preferences and translation clients against one
 * StubServer shared by the whole class. The server starts once before all tests, and its base URL
 * is set as the ServiceUrls.PROPERTY system property, from which ServiceUrls.of builds the
 * addresses used here. Both the property and the server are undone after the last test. Each test
 * calls a client directly and checks the decoded result.
 */
package app.remote

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The Xtream short EPG, TMDB, backend and translation clients against the stand-ins in stubs/. */
// Under Robolectric: OkHttp run outside it leaves android.os.Build unusable for the Robolectric classes after it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteClientsTest {
    companion object {
        /**
         * lateinit: it is set in start() before any test and closed in stop() after all of them.
         */
        private lateinit var stub: StubServer

        @BeforeClass @JvmStatic fun start() {
        // Touches android.os.Build before the server or any client starts, as the note on OkHttp
        // above requires.
        android.os.Build.MODEL
            stub = StubServer().start()
            System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            System.clearProperty(ServiceUrls.PROPERTY)
            stub.close()
        }
    }

    /**
     * This is a getter, so the address is built on each use, after start() has set the property.
     */
    private val xtream get() = ServiceUrls.of("xtream", "")

    @Test fun tmdbSearchGoesThroughTheServiceSetting() = runBlocking {
        val found = TmdbService().searchMovie("Matrix")
        assertEquals(603, found.results.first().id)
        assertEquals("1999-03-31", found.results.first().releaseDate)
    }

    @Test fun aCancelledTmdbSearchStopsInsteadOfAnsweringNoMatches() = runBlocking {
        var found: Any? = null
        // UNDISPATCHED runs the search up to its first suspension, and then the job is cancelled.
        // found staying null shows the cancelled search ended without returning any result.
        launch(start = CoroutineStart.UNDISPATCHED) { found = TmdbService().searchMovie("Matrix") }.apply { cancel(); join() }
        assertNull(found)
    }

    @Test fun signUpThenPreferencesRoundTripAndAWrongPasswordIsRefused() = runBlocking {
        val auth = SupabaseAuthService()
        val email = "u${System.nanoTime()}@example.org"
        val session = auth.signUp(email, "secret123")
        val token = session.accessToken!!
        val userId = session.user!!.id
        val prefs = SupabasePreferencesRepository()
        assertNull(prefs.loadFirstPreference(token))
        // A single upsert carries the provider and one movie favourite. The read below gets them
        // back through the row's itpvProvider and movieFavorites fields.
        assertTrue(prefs.upsertPreferences(token, """{"user_id":"$userId","iptv_provider":{"base_url":"http://tv"},"movie_favorites":[{"id":"7","name":"Film","category_id":"3"}]}"""))
        assertTrue(prefs.upsertStremioConfig(token, userId, "realdebrid", "tok"))
        val row = prefs.loadFirstPreference(token)!!
        assertEquals("http://tv", row.itpvProvider!!.baseUrl)
        assertEquals("3", row.movieFavorites!!.single().categoryId)
        assertEquals(RemoteStremioConfig("realdebrid", "tok"), prefs.fetchStremioConfig(token))
        assertNotNull(auth.signInWithPassword(email, "secret123").accessToken)
        // A refused login is reported by throwing TelemetryException with the server's message,
        // not by returning a session without a token.
        try {
            auth.signInWithPassword(email, "wrong-password")
            fail("a wrong password must be refused")
        } catch (e: TelemetryException) {
            assertEquals("Invalid login credentials", e.message)
        }
    }

    @Test fun shortEpgTitlesAreDecodedFromBase64() = runBlocking {
        // Fetches channel 1001's short EPG, with 5 as the last argument, and maps each item to the
        // domain. Finding "El tiempo" shows the titles arrive decoded.
        val items = XtreamApiClient().getShortEpg(xtream, "demo", "demo123", "1001", 5).map { EpgItemMapper.toDomain(it, "1001") }
        assertTrue(items.isNotEmpty() && items.all { it.channelId == "1001" && it.stopTimestamp > it.startTimestamp })
        assertTrue(items.any { it.title == "El tiempo" })
    }

    @Test fun translationAnswersInSpanishAndBlankTextIsNotSent() = runBlocking {
        val service = TranslationService()
        assertEquals("El hombre y su familia", service.translate("The man and his family"))
        // Text that is only blanks yields null.
        assertNull(service.translate("  "))
    }
}
