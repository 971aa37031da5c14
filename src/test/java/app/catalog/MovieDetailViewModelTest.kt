package app.catalog

import android.app.Application
import android.os.Looper
import app.model.Movie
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

/** A movie that neither the provider's list nor TMDB holds gets, after the second probe, a detail built from itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MovieDetailViewModelTest {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    @Test fun anUnlistedMovieFallsBackToItsOwnData() {
        koin.useDemoSource()
        val vm = MovieDetailViewModel(koin.get())
        vm.loadMovie(Movie("9999", "Grabación casera", "10", "", "http://local/9999.mp4", "", "2020", overview = "Sin ficha"))
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value.detail == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // passes the 1500 ms wait between the probes
            Thread.sleep(10)
        }
        assertEquals("Sin ficha" to false, vm.state.value.detail!!.overview to vm.state.value.isLoading)
    }
}
