/*
 * Tests the movie grid in MoviesViewModel and the series grid in ChannelSearchViewModel. Both are
 * taken from Koin after useDemoSource has set up the catalogue. The movie test records every state
 * the view model emits. Seed movies passed to selectCategory must first show with isLoading set,
 * then give way to the category's own list. The series test checks that category "21" yields only
 * its own series.
 */
package app.catalog

import android.app.Application
import app.model.Movie
import app.model.VodCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The movie and series category grids load their category from the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryGridViewModelsTest {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    /**
     * Each test needs the demo source active before it asks for a view model.
     */
    @Before fun start() = koin.useDemoSource()

    @Test fun aMovieCategoryShowsTheSeedsThenItsOwnMovies() {
        val vm = koin.get<MoviesViewModel>()
        val seed = Movie("2001", "Matrix (1999)", "10", "", "", "", "1999")
        // Every state, as it is set: with the catalogue already loaded the seeds give way at once.
        val seen = mutableListOf<CategoryMoviesUiState>()
        // An Unconfined collector runs on the emitting thread, so it records each state as it is
        // set. It catches the short-lived seed state that reading state.value afterwards would
        // miss.
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { vm.state.collect { seen += it } }
        vm.selectCategory(VodCategory("10", "Ciencia ficción"), listOf(seed))
        awaitMain { !vm.state.value.isLoading }
        // Cancelled before the assertions, so the collector does not outlive the test.
        watching.cancel()
        assertTrue(CategoryMoviesUiState(listOf(seed), isLoading = true) in seen)
        // The seed "Matrix (1999)" is still in the final list, followed by "Origen (2010)" from
        // category "10".
        assertEquals(listOf("Matrix (1999)", "Origen (2010)"), vm.state.value.movies.map { it.name })
    }

    @Test fun aSeriesCategoryLoadsOnlyItsSeries() {
        val vm = koin.get<ChannelSearchViewModel>()
        vm.loadSeriesByCategory(VodCategory("21", "Suspense"))
        awaitMain { !vm.stateFlow.value.isLoading }
        assertEquals(listOf("La casa de papel"), vm.stateFlow.value.series.map { it.name })
    }
}
