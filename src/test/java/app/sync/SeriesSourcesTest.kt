/*
 * Checks SmartSeriesRepository, which sits over an Xtream series repository and an M3U catalog
 * provider and answers for whichever provider the shared holder marks active. With the Xtream
 * account, series reach AggregatingSeriesRepository through IptvPlaylistSource, with seasons,
 * episode stream URLs and TMDB detail. With an M3U list, seasons are grouped from the playlist's
 * episodes. The last test exercises RefreshLimiter's shared map and clears it afterwards.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.model.ProviderConfig
import app.model.Series
import app.model.SourceType
import app.remote.FilmaffinityApi
import app.remote.RemoteTextClient
import app.remote.ServiceUrls
import app.remote.SupabasePreferencesRepository
import app.remote.TmdbService
import app.remote.TranslationService
import app.remote.XtreamSeriesService
import app.remote.XtreamVodClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Series, their seasons and episodes through SmartSeriesRepository, from the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesSourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()
    private lateinit var holder: ProviderSyncRepository
    private lateinit var smart: SmartSeriesRepository

    @Before fun start() {
        android.os.Build.MODEL
        holder = ProviderSyncRepository(ProviderSettingsStore(context), SupabasePreferencesRepository(), SessionStore(context))
        holder.setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val xtream = XtreamSeriesRepository(XtreamSeriesService(), holder, TmdbService(), FilmaffinityApi(), TranslationService(), null)
        // Built under Xtream, yet the M3U test switches the holder afterwards and gets M3U
        // answers, so the provider is read at call time.
        smart = SmartSeriesRepository(xtream, M3uCatalogProvider(RemoteTextClient(), holder, AccountInfoStore(context)), holder)
    }

    @Test fun anXtreamSeriesGivesItsSeasonsAndEpisodesThroughTheIptvSource() = runBlocking {
        val movies = XtreamRepository(XtreamMovieRepository(XtreamVodClient(), holder), M3uCatalogProvider(RemoteTextClient(), holder, AccountInfoStore(context)), holder)
        val series = AggregatingSeriesRepository(SourceCollection(listOf(IptvPlaylistSource(holder, movies, smart))))
        // Category "20" holds exactly one series; single() fails if it holds none or several.
        val show = series.getAllSeries("20").first().single()
        assertEquals("Breaking Bad" to "2008", show.name to show.year)
        val seasons = series.fetchSeasons(show)
        // Season 1 has three episodes and season 2 has two.
        assertEquals(listOf(1 to 3, 2 to 2), seasons.map { it.number to it.episodes.size })
        val episode = seasons[1].episodes[0]
        // Episode URLs follow the movie pattern, with series in place of movie and the episode id.
        assertEquals("${ServiceUrls.of("xtream", "")}/series/demo/demo123/${episode.id}.mkv", episode.streamUrl)
        // 2700 seconds is 45 minutes.
        assertEquals(2700, episode.durationSecs)
        // The detail comes from TMDB's match: its year, vote count and Spanish age rating.
        val detail = smart.getSeriesBaseDetail(show)
        assertEquals(Triple("2008", 14000, "16"), Triple(detail.year, detail.voteCount, detail.contentRating))
    }

    @Test fun anM3uProviderGroupsThePlaylistsEpisodesIntoSeasons() = runBlocking {
        holder.setActiveProvider(ProviderConfig("${ServiceUrls.of("xtream", "")}/get.php?username=demo&password=demo123", "", "", "", "List", SourceType.M3U))
        // With the M3U list active, listing all series returns nothing, though the playlist's
        // catalog still holds the groups that fetchSeasons uses.
        assertTrue(smart.getAllSeries(null).first().isEmpty())
        val group = M3uCatalogProvider(RemoteTextClient(), holder, AccountInfoStore(context)).fetchCatalog().series.first { it.name == "Breaking Bad" }
        // Only the id and the name are filled in, and fetchSeasons finds the playlist group by
        // that id.
        val show = Series(group.id, group.name, "", "", "", "")
        assertEquals(listOf(1 to 3, 2 to 2), smart.fetchSeasons(show).map { it.number to it.episodes.size })
        // The detail is built from the playlist's group, its seasons included.
        assertEquals(listOf(3, 2), smart.getSeriesBaseDetail(show).seasons.map { it.episodes.size })
        // A series that the playlist doesn't hold has no seasons.
        assertTrue(smart.fetchSeasons(show.copy(id = "0")).isEmpty())
    }

    @Test fun aKeyWhoseBudgetIsSpentIsBlockedUntilItGoesStale() {
        // The key is built from the active provider, the action name and a null third part.
        val key = RefreshLimiter.key(holder.getActiveProvider()!!, "get_series", null)
        assertFalse(RefreshLimiter.isBlocked(key))
        RefreshLimiter.markChecked(key, false)
        // A check marked false leaves the key open, and only a check marked true blocks it.
        assertFalse(RefreshLimiter.isBlocked(key))
        RefreshLimiter.markChecked(key, true)
        assertTrue(RefreshLimiter.isBlocked(key))
        // checkedAt is shared state that outlives this test, so it is cleared to stop the key from
        // blocking other tests.
        RefreshLimiter.checkedAt.clear()
    }
}
