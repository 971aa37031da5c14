package app.ui.series

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.model.ProviderConfig
import app.model.Series
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A series' page lists the seasons and episodes the Xtream stand-in holds, and plays the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesDetailScreenTest {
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

    @Test fun seasonsAndEpisodesListAndATappedEpisodePlays() {
        var played: Pair<String, Int>? = null
        val series = Series("3001", "Breaking Bad", "20", "", "8.9", "2008")
        compose.setContent { SeriesDetailScreen(series, {}, { episode, season -> played = episode.id to season }, {}, {}, {}) }
        compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper, where the replies resume
            compose.onAllNodesWithText("S01E03", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Temporada 2").assertExists()
        compose.onNodeWithText("Breaking Bad S01E02").performClick()
        assertEquals("3001102" to 1, played)
    }
}
