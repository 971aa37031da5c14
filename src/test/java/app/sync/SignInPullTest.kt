package app.sync

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.catalog.AuthViewModel
import app.main.radioVisionNavHost
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Job 25 from the root: signing in on a device without local data brings the account's cloud data in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInPullTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        nodes().fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun signingInPullsTheAccountsSourceSoTheTabsOpen() {
        android.os.Build.MODEL
        // Another device stored the account's source in the cloud; this one holds no session and no source.
        runBlocking {
            koin.get<AuthRepository>().signUp("eva@example.com", "secreto1")
            koin.get<ProviderSyncRepository>().uploadProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        }
        koin.get<SessionStore>().clear()
        val auth = AuthViewModel(koin.get(), null, null)
        compose.setContent { radioVisionNavHost(auth, {}) }
        waitFor { compose.onAllNodesWithText("Continuar con Google") }
        auth.signIn("eva@example.com", "secreto1")
        waitFor { compose.onAllNodesWithContentDescription("Settings") }
    }
}
