package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The live tab's category list from the Xtream stand-in; a refresh drops it until the next load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseViewModelTest {
    private val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()); modules(appModule) }.koin
    private val stub = StubServer(0).start()

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun liveCategoriesLoadAndRefreshWaitsForTheNextLoad() {
        android.os.Build.MODEL
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val vm = BrowseViewModel(koin.get(), koin.get(), koin.get())
        awaitMain { vm.uiStateFlow.value is CategoriesSuccess2 }
        assertEquals(listOf("Noticias", "Deportes", "Cine"), (vm.uiStateFlow.value as CategoriesSuccess2).categories.map { it.name })

        vm.refresh()
        assertEquals(CategoryLoadingState.Loading, vm.uiStateFlow.value)
        vm.load()
        awaitMain { vm.uiStateFlow.value is CategoriesSuccess2 }
    }
}
