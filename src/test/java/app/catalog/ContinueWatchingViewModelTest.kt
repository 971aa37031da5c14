/*
 * Uses the stores the real application binds in Koin; the test has no Config(application)
 * override. It saves three movies as watched and gives them different progress. The test expects
 * ContinueWatchingViewModel to list only those the stores count as finished. It also checks that
 * removing one movie updates the list.
 */
package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.Movie
import app.sync.CatalogLocalStore
import app.sync.StateHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The watched-content lists through the app's own stores, as appModule binds them. */
@RunWith(RobolectricTestRunner::class)
class ContinueWatchingViewModelTest {
    /**
     * Koin is started globally when the application is created. Stopping it after each test lets
     * the next test's application start Koin again without an already-started error.
     */
    @After fun tearDown() = stopKoin()

    @Test fun onlyFinishedMoviesAreListedAndARemovedOneLeaves() {
        ApplicationProvider.getApplicationContext<Application>() // made on first use (lazyApplication): RadioVisionApp starts Koin
        val koin = GlobalContext.get()
        val watched = koin.get<StateHolder>()
        val progress = koin.get<CatalogLocalStore>()
        listOf("m1", "m2", "m3").forEach { watched.saveMovie(Movie(it, it, "", "", "", "", "")) }
        // 5,700,000 of 6,000,000 is 95% and counts as finished. m2 at 1,000,000, about 17%, is
        // left out. m3 is listed because it is marked watched outright.
        progress.updateProgress(5_700_000, 6_000_000, "m1")
        progress.updateProgress(1_000_000, 6_000_000, "m2")
        progress.markAsWatched("m3")
        val vm = ContinueWatchingViewModel(progress, koin.get(), watched)
        awaitMain { vm.state.value.movies.size == 2 }
        assertEquals(setOf("m1", "m3"), vm.state.value.movies.map { it.id }.toSet())

        // Removal updates the state asynchronously, so the test waits for the count to drop to 1.
        vm.removeMovie(vm.state.value.movies.first { it.id == "m1" })
        awaitMain { vm.state.value.movies.size == 1 }
        assertEquals("m3", vm.state.value.movies.single().id)
    }
}
