package app.main

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.remote.SupabaseAuthService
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

/** The root's sign-in gate follows the auth view model: a session a refresh finds dead ends at the sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionExpiryTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper
        nodes().fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aSessionEndedElsewhereShowsTheSignInAtTheNextRefresh() {
        android.os.Build.MODEL
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        waitFor { compose.onAllNodesWithContentDescription("Settings") }
        // Another device logs out everywhere; this one's refresh token is refused.
        runBlocking {
            koin.get<SupabaseAuthService>().signOutAllSessions(koin.get<SessionStore>().getSession()!!.accessToken)
            koin.get<TokenRefresher>().refreshSession(null)
        }
        waitFor { compose.onAllNodesWithText("Crear cuenta") }
    }
}
