/*
 * Tests DiscoverViewModel against TmdbService under StubAppRule. It checks that genres load and
 * the first movie genre is selected, and that a sort change reloads the movies in the new order.
 * It also checks that a typed query searches, while a blank one clears the results at once. The
 * top-level awaitMain polls a condition and runs the Robolectric main looper between checks. It is
 * shared with the other view model tests in the package.
 */
package app.catalog

import android.app.Application
import android.os.Looper
import app.remote.TmdbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Runs the main looper until [done] holds (view models resume on Dispatchers.Main). */
fun awaitMain(done: () -> Boolean) {
    // The ten-second deadline makes a state that never arrives fail with "timed out" instead of
    // hanging the run.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle runs every task already queued on the paused main looper, so coroutines resumed on
        // Dispatchers.Main make progress.
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives work on background dispatchers time to post its results back to
        // the main looper.
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverViewModelTest {
    @get:Rule val services = StubAppRule()

    @Test fun genresLoadFromTmdbAndTheFirstMovieGenreIsSelected() {
        val vm = DiscoverViewModel(TmdbService())
        awaitMain { vm.state.value.movieGenres.isNotEmpty() && !vm.state.value.isLoading }
        val state = vm.state.value
        assertEquals(GenreItem(28, "Acción"), state.movieGenres.first())
        assertEquals("Sci-Fi & Fantasy", state.seriesGenres.last().name)
        assertEquals(28, state.selectedGenreId)
        assertEquals(null, state.error)
    }

    @Test fun aNewSortBeforeAnyGenrePickReloadsTheFirstGenreInThatOrder() {
        val vm = DiscoverViewModel(TmdbService())
        awaitMain { vm.state.value.movies.isNotEmpty() }
        // In the default order "Origen" comes before "Matrix". YEAR_ASC puts Matrix (1999) first,
        // and the wait passes only once that order appears.
        assertEquals(listOf("Origen", "Matrix"), vm.state.value.movies.map { it.name })
        vm.setSortOrder(SortOrder.YEAR_ASC)
        awaitMain { vm.state.value.movies.map { it.name } == listOf("Matrix", "Origen") }
    }

    @Test fun aTypedQuerySearchesTheSelectedTabAndABlankOneClearsTheResults() {
        val vm = DiscoverViewModel(TmdbService())
        awaitMain { vm.state.value.movieGenres.isNotEmpty() && !vm.state.value.isLoading }
        vm.setSearchQuery("matrix")
        // Moves the looper's clock forward 350 ms, so search work the query scheduled with a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350))
        awaitMain { vm.state.value.searchMovies.isNotEmpty() }
        assertEquals(listOf("Matrix"), vm.state.value.searchMovies.map { it.name })
        vm.setSearchQuery(" ")
        // Checked with no wait: a blank query empties the results synchronously.
        assertEquals(emptyList<Any>(), vm.state.value.searchMovies)
    }
}
