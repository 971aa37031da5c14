package app.catalog

import android.app.Application
import app.sync.CatalogWatchlistStore
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The movies tab loads each VOD category's movies from the Xtream stand-in and leaves hidden ones out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesViewModel2Test {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    @Test fun moviesLoadByCategoryAndAHiddenCategoryIsSkipped() {
        koin.useDemoSource()
        koin.get<CatalogWatchlistStore>().setFavorite("11", true)
        val vm = SeriesViewModel2(XtreamRepository(XtreamMovieRepository(koin.get(), koin.get()), koin.get(), koin.get()), koin.get())
        awaitMain { !vm.state.value.isLoading }
        assertEquals(null, vm.state.value.error)
        assertEquals(mapOf("10" to listOf("Matrix (1999)", "Origen (2010)")), vm.state.value.moviesByCategory.mapValues { (_, m) -> m.map { it.name } })
    }
}
