/*
 * Calls FilmaffinityApi's search, professional-review and IMDb-title lookups against the server
 * StubServerRule starts. It checks that the year filters search hits, that reviews are fetched by
 * the id the search returned, and that a missing IMDb title is reported through the onNotFound
 * callback as well as by null.
 */
package app.remote

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServerRule

/** FilmAffinity scores, professional reviews and IMDb ratings through the ratings stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmaffinityApiTest {
    @get:Rule val services = StubServerRule()

    @Test fun searchFiltersByYearAndReviewsAndImdbAreFoundByTheirKeys() = runBlocking {
        val api = FilmaffinityApi()
        val found = api.searchFilmaffinity("Matrix", "1999").single()
        assertEquals("fa-656153", found.id)
        assertEquals(210000, found.votes)
        assertTrue(api.searchFilmaffinity("Matrix", "2005").isEmpty())
        val reviews = api.fetchProReviews(found.id)
        assertEquals(35, reviews.total)
        // The expected value is a weighted average: 28 reviews at 100 and 5 at 50 out of 35, so
        // (2800 + 250) / 35 = 87 in integer division.
        assertEquals((28 * 100 + 5 * 50) / 35, reviews.criticScore)
        assertEquals(8.8, api.fetchImdbTitle(imdbTitle = "Origen", imdbYear = "2010")!!.imdbRating!!, 0.0)
        var notFound = false
        // A wrong year gives null and runs the callback, which sets the flag checked next.
        assertNull(api.fetchImdbTitle(imdbTitle = "Origen", imdbYear = "2011", onNotFound = { notFound = true }))
        assertTrue(notFound)
    }
}
