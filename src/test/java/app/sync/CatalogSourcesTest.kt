/*
 * Checks the movie and guide paths for the demo Xtream account that start() makes active. Movies
 * pass from XtreamRepository through IptvPlaylistSource into AggregatingMovieRepository.
 * Now-and-next comes from SeriesFlowProvider, and the XMLTV guide from EpgCache, both on its own
 * and chained behind CachedMatchSource. The last test replaces the holder's provider with an M3U
 * list, which turns category ids into slugs of the group names and leaves the short EPG empty.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.RemoteTextClient
import app.remote.ServiceUrls
import app.remote.SupabasePreferencesRepository
import app.remote.XtreamApiClient
import app.remote.XtreamVodClient
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Movies through the aggregating repository, and a channel's guide, from the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogSourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()
    /**
     * Rebuilt in start() before each test, with the demo Xtream account active.
     */
    private lateinit var holder: ProviderSyncRepository

    @Before fun start() {
        android.os.Build.MODEL
        holder = ProviderSyncRepository(ProviderSettingsStore(context), SupabasePreferencesRepository(), SessionStore(context))
        // Stream URLs expected below are this base followed by a kind segment, the user, the
        // password and the id, e.g. <base>/movie/demo/demo123/2002.mkv.
        holder.setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
    }

    @Test fun moviesOfTheIptvSourceAreListedByCategoryAndFound() = runBlocking {
        val xtream = XtreamRepository(XtreamMovieRepository(XtreamVodClient(), holder), M3uCatalogProvider(RemoteTextClient(), holder, AccountInfoStore(context)), holder)
        // The series side is an aggregate over an empty SourceCollection, so in this test the
        // source contributes movies only.
        val iptv = IptvPlaylistSource(holder, xtream, AggregatingSeriesRepository(SourceCollection(emptyList())))
        val movies = AggregatingMovieRepository(SourceCollection(listOf(iptv)))
        // Categories come back in this order and are compared by display name, not by id.
        assertEquals(listOf("Ciencia ficción", "Drama"), movies.getMovieCategories().map { it.name })
        // Category "10" holds exactly 2001 and 2002; getAllMovies(null) on the next line spans
        // every category.
        assertEquals(listOf("2001", "2002"), movies.getAllMovies("10").first().map { it.id })
        assertEquals("${ServiceUrls.of("xtream", "")}/movie/demo/demo123/2002.mkv", movies.getAllMovies(null).first().first { it.id == "2002" }.streamUrl)
        // Search asks for page 0 with 10 items per page, and the data holds only 2003, a movie
        // outside category "10".
        assertEquals(listOf("2003"), movies.searchMovies("interstellar", 0, 10).data.map { it.id })
        // An unknown source id falls back to the source with a stream URL.
        assertEquals(listOf("2001"), movies.syncItems(movies.getAllMovies("10").first()[1].copy(sourceId = "x"), emptyList()).map { it.id })
    }

    @Test fun nowAndNextComeFromTheShortEpgAndTheXmltvKeepsOnlyTheChosenChannels() = runBlocking {
        // The result is a pair of nullable pairs, each a channel with a programme, looked up by
        // the channel's EPG id.
        val (now, next) = SeriesFlowProvider(XtreamApiClient(), holder).getNowAndNextEpg("canal24.es")
        val seconds = System.currentTimeMillis() / 1000
        assertEquals("1001", now!!.first.id)
        // Timestamps are epoch seconds, so the clock is divided by 1000: now must start at or
        // before it and stop after it, and next must start exactly where now stops.
        assertTrue(now.second.startTimestamp <= seconds && seconds < now.second.stopTimestamp)
        assertEquals(now.second.stopTimestamp, next!!.second.startTimestamp)
        // An EPG id that no channel carries yields two nulls rather than an error.
        assertEquals(listOf(null, null), SeriesFlowProvider(XtreamApiClient(), holder).getNowAndNextEpg("none"))

        // The downloaded XMLTV is cached in this file under the app's cache dir.
        val guide = EpgCache(OkHttpClient(), holder, File(context.cacheDir, "xmltv_epg.xml"))
        // Only the ids in this set are kept from the XMLTV, so mundo.es, left out, loads nothing
        // below.
        guide.setIds(linkedSetOf("canal24.es"))
        val programmes = guide.load("1001", "canal24.es")
        // load takes the stream id and the EPG id, and every programme returned must be one of
        // canal24.es's three titles.
        assertTrue(programmes.isNotEmpty() && programmes.all { it.title in setOf("Telediario", "El tiempo", "Informe semanal") })
        assertTrue(guide.load("1002", "mundo.es").isEmpty())
        // The chained guide falls back to the provider's short EPG for a channel the XMLTV lacks.
        val chained = CachedMatchSource(CachedMatchSource(XtreamApiClient(), holder), guide, holder)
        assertTrue(chained.load("1002", "mundo.es").isNotEmpty())
    }

    @Test fun anM3uProviderGivesItsPlaylistsMoviesByGroupAndNoShortEpg() = runBlocking {
        holder.setActiveProvider(ProviderConfig("${ServiceUrls.of("xtream", "")}/get.php?username=demo&password=demo123", "", "", "", "List", SourceType.M3U))
        val m3u = M3uCatalogProvider(RemoteTextClient(), holder, AccountInfoStore(context))
        val movies = XtreamRepository(XtreamMovieRepository(XtreamVodClient(), holder), m3u, holder)
        // Category ids are slugs of the group names: "Ciencia ficción" becomes ciencia_ficci_n,
        // lower-cased with the accented letter turned into an underscore.
        assertEquals(listOf("ciencia_ficci_n", "drama"), movies.getMovieCategories().map { it.categoryId })
        assertEquals(listOf("Matrix (1999)", "Origen (2010)"), movies.getAllMovies("ciencia_ficci_n").first().map { it.name })
        val router = PlaylistRouter(SeriesFlowProvider(XtreamApiClient(), holder), CatalogRepository(m3u), holder)
        // With an M3U provider active, the router returns two nulls for a channel that has a short
        // EPG under Xtream.
        assertEquals(listOf(null, null), router.getNowAndNextEpg("canal24.es"))
    }
}
