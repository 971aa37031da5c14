package app.main

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.di2.appModule
import app.model.AvailabilityAlert
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import app.sync.CatalogLibraryStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

/** The root's page of a title the catalogue lacks (MediaDetailContent), opened from HOME's alerts page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDetailContentTest {
    @get:Rule(order = 1) val compose = createComposeRule()
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext<Application>())
        modules(appModule)
    }.koin

    @get:Rule(order = 0) val services = object : ExternalResource() {
        override fun after() {
            System.clearProperty(ServiceUrls.PROPERTY)
            stub.close()
            stopKoin()
        }
    }

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        nodes().fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun anAlertForATitleNotInTheCatalogueOpensItsPageWhoseButtonRemovesTheAlert() {
        android.os.Build.MODEL
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val library = koin.get<CatalogLibraryStore>()
        library.setLibraryItem(AvailabilityAlert(238, "movie", "El padrino", "", "1972"))
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        waitFor { compose.onAllNodesWithContentDescription("Settings") }

        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Avisos"))
        compose.onNodeWithText("Avisos").performTouchInput { longClick() }
        waitFor { compose.onAllNodesWithText("Películas (1)") }
        compose.onNodeWithText("Películas (1)").performClick()
        waitFor { compose.onAllNodesWithText("El padrino") }
        compose.onNodeWithText("El padrino").performClick()

        waitFor { compose.onAllNodesWithText("Quitar aviso") }
        compose.onNodeWithText("Quitar aviso").performClick()
        waitFor { compose.onAllNodesWithText("No está en tu catálogo") }
        assertTrue(library.getLibraryItems().none { it.tmdbId == 238 })
    }
}
