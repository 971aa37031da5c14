package app.main

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.auth2.AuthRepository
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The root past its gates (signed in, a source set): the jobs its back stack opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioVisionNavHostTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun openTabs() {
        android.os.Build.MODEL
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        waitFor { compose.onAllNodesWithContentDescription("Settings") }
    }

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper
        nodes().fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun theSettingsIconOpensTheHubWhoseRowOpensItsPage() {
        openTabs()
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText("Acerca de") }
        compose.onNodeWithText("Acerca de").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("Términos de uso") }
    }

    @Test fun theSeriesTabListsTheProvidersSeriesAndOneOpensItsSeasons() {
        openTabs()
        compose.onAllNodesWithText("Series")[0].performClick()
        waitFor { compose.onAllNodesWithContentDescription("Breaking Bad") }
        compose.onAllNodesWithContentDescription("Breaking Bad")[0].performClick()
        waitFor { compose.onAllNodesWithText("Temporada 2") }
    }

    @Test fun theHomeFriendsTileOpensTheHub() {
        openTabs()
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Amigos"))
        compose.onNodeWithText("Amigos").performTouchInput { longClick() }
        waitFor { compose.onAllNodesWithContentDescription("Qué comparto") }
    }
}
