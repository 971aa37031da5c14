/*
 * Checks that BrowseViewModel loads the live category names and that refresh only resets the
 * state. After refresh, the state stays Loading until load is called again.
 */
package app.catalog

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The live tab's category list from the Xtream stand-in; a refresh drops it until the next load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseViewModelTest {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    @Test fun liveCategoriesLoadAndRefreshWaitsForTheNextLoad() {
        koin.useDemoSource()
        val vm = BrowseViewModel(koin.get(), koin.get(), koin.get())
        awaitMain { vm.uiStateFlow.value is CategoriesSuccess2 }
        assertEquals(listOf("Noticias", "Deportes", "Cine"), (vm.uiStateFlow.value as CategoriesSuccess2).categories.map { it.name })

        vm.refresh()
        // Checked with no wait: refresh sets Loading synchronously and starts no fetch of its own.
        assertEquals(CategoryLoadingState.Loading, vm.uiStateFlow.value)
        // Without this load call, the wait below would time out, because nothing else fetches the
        // categories again.
        vm.load()
        awaitMain { vm.uiStateFlow.value is CategoriesSuccess2 }
    }
}
