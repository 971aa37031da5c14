/*
 * Drives SearchViewModel over the demo source's catalogue. A submitted term is let through its
 * debounce on the Robolectric main looper, and the test waits until the state settles on results,
 * error or offline. It then asserts the state is results holding one movie and no channels or
 * series. A blank query must bring the state back to idle.
 */
package app.catalog

import android.app.Application
import android.os.Looper
import app.sync.AggregatingMovieRepository
import app.sync.AggregatingSeriesRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The global search over the Xtream stand-in's channels, movies and series. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    @Test fun aSubmittedTermFindsTheCatalogueAndABlankQueryGoesIdle() {
        koin.useDemoSource()
        // The view model takes its koin bindings plus movie and series aggregating repositories
        // built here over koin's own bindings.
        val vm = SearchViewModel(koin.get(), AggregatingMovieRepository(koin.get()), AggregatingSeriesRepository(koin.get()), koin.get())
        vm.submittedQuery.value = "matrix"
        // The term waits out its 400 ms debounce on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The wait also ends on the error and offline states, so a failed search stops the wait
        // and the cast below then fails on it.
        awaitMain { vm.uiState.value is SearchResults || vm.uiState.value is SearchError || vm.uiState.value is SearchOffline }
        val results = vm.uiState.value as SearchResults
        assertEquals(listOf("Matrix (1999)"), results.movies.map { it.name })
        assertEquals(emptyList<Any>(), results.channels + results.series)

        // A whitespace-only query is expected to reset the state to SearchIdle, not to search for
        // a space.
        vm.onQueryChanged(" ")
        awaitMain { vm.uiState.value == SearchIdle }
    }
}
