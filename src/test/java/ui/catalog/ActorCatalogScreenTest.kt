package ui.catalog

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.catalog.awaitMain
import app.di2.appModule
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** An actor page: the person's TMDB credits, matched with the Xtream catalogue, open the catalogue's title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActorCatalogScreenTest {
    @get:Rule val compose = createComposeRule()
    private val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(appModule) }.koin
    private val stub = StubServer(0).start()

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun creditsMatchedWithTheCatalogueOpenItsSeries() {
        android.os.Build.MODEL
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val loaded = mutableListOf<ActorCatalogResults>()
        val opened = mutableListOf<ActorTitle>()
        compose.setContent { ActorCatalogScreen("bryan cranston", {}, {}, { opened += it }, null, null, null, { loaded += it }) }
        awaitMain { loaded.isNotEmpty() }
        compose.onNodeWithContentDescription("Breaking Bad").performClick()
        assertEquals("Breaking Bad", opened.single().series?.name)
        assertEquals(emptyList<ActorTitle>(), loaded.single().movies)
    }
}
