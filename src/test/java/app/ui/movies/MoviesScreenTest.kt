package app.ui.movies

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import app.catalog.SeriesViewModel2
import app.sync.CatalogRemoteSource
import app.sync.CatalogWatchlistStore
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The movies tab shows a row for each VOD category of the Xtream stand-in that isn't hidden, with its movies, through the app's own view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoviesScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    @Test fun theTabListsTheMoviesByCategory() {
        koin.useDemoSource()
        koin.get<CatalogWatchlistStore>().setFavorite("11", true) // the hidden category (Drama) is left out
        val movies: CatalogRemoteSource = XtreamRepository(XtreamMovieRepository(koin.get(), koin.get()), koin.get(), koin.get())
        koin.loadModules(listOf(module { single { movies } }))
        val vm = SeriesViewModel2(movies, koin.get())
        compose.setContent { MoviesScreen(viewModel = vm, watchProgressViewModel = koin.get(), onCategoryClick = { _, _ -> }, onItemClick = {}, onPosterClick = {}) }
        // waitUntil doesn't run the main looper under Robolectric: the replies resume there.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !vm.state.value.isLoading }
        assertEquals(null, vm.state.value.error)
        assertEquals(mapOf("10" to listOf("Matrix (1999)", "Origen (2010)")), vm.state.value.moviesByCategory.mapValues { (_, m) -> m.map { it.name } })
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Ciencia ficción"))
    }
}
