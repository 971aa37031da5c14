package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.model.Movie
import app.model.ProviderConfig
import app.model.SourceType
import app.model.VodCategory
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The movie and series category grids load their category from the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryGridViewModelsTest {
    private val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()); modules(appModule) }.koin
    private lateinit var stub: StubServer

    @Before fun start() {
        android.os.Build.MODEL
        stub = StubServer(0).start()
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
    }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun aMovieCategoryShowsTheSeedsThenItsOwnMovies() {
        val vm = koin.get<MoviesViewModel>()
        val seed = Movie("2001", "Matrix (1999)", "10", "", "", "", "1999")
        vm.selectCategory(VodCategory("10", "Ciencia ficción"), listOf(seed))
        assertEquals(CategoryMoviesUiState(listOf(seed), isLoading = true), vm.state.value)
        awaitMain { !vm.state.value.isLoading }
        assertEquals(listOf("Matrix (1999)", "Origen (2010)"), vm.state.value.movies.map { it.name })
    }

    @Test fun aSeriesCategoryLoadsOnlyItsSeries() {
        val vm = koin.get<ChannelSearchViewModel>()
        vm.loadSeriesByCategory(VodCategory("21", "Suspense"))
        awaitMain { !vm.stateFlow.value.isLoading }
        assertEquals(listOf("La casa de papel"), vm.stateFlow.value.series.map { it.name })
    }
}
