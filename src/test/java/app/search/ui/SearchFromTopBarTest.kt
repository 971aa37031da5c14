package app.search.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.di2.appModule
import app.main.radioVisionNavHost
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.StubServer

/** The search the root's top bar opens, over the Xtream stand-in's channels and movies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFromTopBarTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper
        nodes().fetchSemanticsNodes().isNotEmpty()
    }

    private fun search(text: String, expected: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor { compose.onAllNodesWithText(expected) }
    }

    @Test fun theTopBarsSearchFindsAChannelAndAMovieByPartOfTheirNames() {
        android.os.Build.MODEL
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        waitFor { compose.onAllNodesWithContentDescription("Menu") }
        compose.onNodeWithContentDescription("Menu").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()) }
        search("notic", "Canal 24 Noticias")
        search("matr", "Matrix (1999)")
    }
}
