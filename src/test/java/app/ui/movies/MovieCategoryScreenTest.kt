package app.ui.movies

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.model.ProviderConfig
import app.model.SourceType
import app.model.VodCategory
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A movie category page, fed by the Xtream stand-in through the app's own view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MovieCategoryScreenTest {
    @get:Rule val compose = createComposeRule()
    private val server = stubs.StubServer(0).start()

    @Before fun start() {
        System.setProperty("lovercast.services", server.baseUrl)
        android.os.Build.MODEL
        val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()); modules(appModule) }.koin
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
    }

    @After fun stop() {
        stopKoin()
        server.close()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper, where the replies resume
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aCategoryPageListsOnlyItsOwnMovies() {
        val category = VodCategory("10", "Ciencia ficción")
        compose.setContent { MovieCategoryScreen(category, emptyList(), {}, {}, {}) }
        waitForText("Origen")
        compose.onNodeWithText("Interstellar", substring = true).assertDoesNotExist()
    }
}
