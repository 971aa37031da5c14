package app.main

import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.remote.SupabaseAuthService
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/** The root's sign-in gate follows the auth view model: a session a refresh finds dead ends at the sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionExpiryTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    @Test fun aSessionEndedElsewhereShowsTheSignInAtTheNextRefresh() {
        compose.openRootTabs(koin)
        // Another device logs out everywhere; this one's refresh token is refused.
        runBlocking {
            koin.get<SupabaseAuthService>().signOutAllSessions(koin.get<SessionStore>().getSession()!!.accessToken)
            koin.get<TokenRefresher>().refreshSession(null)
        }
        waitFor { compose.onAllNodesWithText("Crear cuenta") }
    }
}
