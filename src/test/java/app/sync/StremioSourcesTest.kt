/*
 * Runs MovieRepository and CatalogRepository2 against a local StubServer whose base URL is
 * published through the ServiceUrls system property. After each test the property is cleared and
 * the server closed. The movie test takes the first emission of a genre catalogue flow and loads
 * the detail of its second entry. The series test picks a show by name from the first emission of
 * the full catalogue, then checks its episode counts per season and its vote count.
 */
package app.sync

import app.remote.CinemetaClient
import app.remote.ServiceUrls
import app.remote.TmdbService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.StubServer

/** The Stremio source's movies and series: catalogues and details from the Cinemeta stand-in, ratings from TMDB's. */
class StremioSourcesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, and the
     * property is set before any client in the test body reads it.
     */
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
    }

    @Test fun moviesOfAGenreCatalogueAndTheirDetail() = runBlocking {
        val movies = MovieRepository(CinemetaClient(), TmdbService())
        // The catalogue id carries the genre after a '|' separator; first() collects only the
        // flow's first emission.
        val drama = movies.getAllMovies("stremio:top|genre=Drama").first()
        assertEquals(listOf("Interstellar", "El padrino"), drama.map { it.name })
        val detail = movies.loadMovieDetails(drama[1])
        assertEquals(listOf(175, 20000, 8.7), listOf(detail.runtime, detail.voteCount, detail.imdbRating))
    }

    @Test fun seriesSeasonsFromTheCatalogue() = runBlocking {
        val series = CatalogRepository2(CinemetaClient(), TmdbService())
        val dark = series.getAllSeries(null).first().first { it.name == "Dark" }
        // Each season's episode list size is compared, in the order fetchSeasons returns the
        // seasons.
        assertEquals(listOf(10, 8, 8), series.fetchSeasons(dark).map { it.episodes.size })
        assertEquals(6000, series.getSeriesBaseDetail(dark).voteCount)
    }
}
