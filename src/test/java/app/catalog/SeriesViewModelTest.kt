/*
 * Checks series detail loading and new-season detection over the demo source. The rule's module
 * binds the Xtream series repository and SmartSeriesRepository as singletons so koin can build
 * them. The first test waits for seasons and checks genres and episode counts per season. The
 * second stores two followed series with their last-seen season and expects SeriesSeasonViewModel
 * to report a new season for only one of them.
 */
package app.catalog

import android.app.Application
import app.model.Series
import app.sync.LocalStore
import app.sync.SmartSeriesRepository
import app.sync.XtreamSeriesRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.new
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** A series' detail page: the provider's plot and genres, then its seasons with their episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesViewModelTest {
    /**
     * `new(::X)` has koin fill each constructor's parameters from its other bindings.
     */
    @get:Rule val services = StubAppRule(module { single { new(::XtreamSeriesRepository) }; single { new(::SmartSeriesRepository) } })
    private val koin get() = services.koin

    /**
     * Each test needs the demo source selected before any repository reads from it.
     */
    @Before fun start() = koin.useDemoSource()

    @Test fun aSeriesLoadsItsDetailAndSeasons() {
        val vm = SeriesViewModel(koin.get<SmartSeriesRepository>())
        vm.load(Series("3001", "Breaking Bad", "20", "", "8.9", "2008"))
        // The detail can be set before its seasons arrive, so the wait is on a non-empty season
        // list, not on the detail alone.
        awaitMain { vm.state.value.detail?.seasons.orEmpty().isNotEmpty() }
        val detail = vm.state.value.detail!!
        assertEquals(listOf("Drama", "Crimen"), detail.genres)
        // Two seasons, holding 3 and 2 episodes in that order.
        assertEquals(listOf(3, 2), detail.seasons.map { it.episodes.size })
    }

    @Test fun aFollowedSeriesWithMoreSeasonsThanSeenShowsAsNew() {
        // Seen: season 1 of 1 with its 3 episodes; the provider now has a second season of 2.
        koin.get<LocalStore>().addSeries(Series("3001", "Breaking Bad", "20", "", "8.9", "2008", episodeCount = 3, lastSeason = 1))
        // A second followed series, also seen up to season 1; the expected list below leaves no
        // entry for it.
        koin.get<LocalStore>().addSeries(Series("3002", "La casa de papel", "21", "", "8.2", "2017", episodeCount = 2, lastSeason = 1))
        val vm = SeriesSeasonViewModel(koin.get(), koin.get<SmartSeriesRepository>(), koin.get())
        awaitMain { vm.seasonsFlow.value.isNotEmpty() }
        // The single expected item is built from the first stored series, so the other followed
        // series must produce nothing.
        assertEquals(listOf(NewSeasonItem(koin.get<LocalStore>().getSeriesFlow().value[0], 2, 2)), vm.seasonsFlow.value)
    }
}
