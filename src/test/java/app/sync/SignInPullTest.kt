package app.sync

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.catalog.AuthViewModel
import app.main.radioVisionNavHost
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Job 25 from the root: signing in on a device without local data brings the account's cloud data in (an Xtream source, an M3U list). */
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

    /** Another device stored [source] in the account's cloud data; this one, holding no session and no source, signs in. */
    private fun signInAfterAnotherDeviceStored(source: ProviderConfig) {
        android.os.Build.MODEL
        runBlocking {
            koin.get<AuthRepository>().signUp("eva@example.com", "secreto1")
            koin.get<ProviderSyncRepository>().uploadProvider(source)
        }
        koin.get<SessionStore>().clear()
        val auth = AuthViewModel(koin.get(), null, null)
        compose.setContent { radioVisionNavHost(auth, {}) }
        waitFor { compose.onAllNodesWithText("Continuar con Google") }
        auth.signIn("eva@example.com", "secreto1")
        waitFor { compose.onAllNodesWithContentDescription("Settings") }
    }

    @Test fun signingInPullsTheAccountsSourceSoTheTabsOpen() {
        signInAfterAnotherDeviceStored(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
    }

    /** An M3U list, stored as the setup form's import stores it, comes back as M3U and its channels show on the TV tab. */
    @Test fun anM3uSourceComesBackAsM3uAndItsChannelsShow() {
        val list = ServiceUrls.of("xtream", "") + "/get.php?username=demo&password=demo123&type=m3u_plus"
        signInAfterAnotherDeviceStored(ProviderConfig(list, "", "", "", "Lista del pueblo", SourceType.M3U))
        assertEquals(SourceType.M3U, koin.get<CatalogHolder>().getActiveProvider()?.sourceType)
        compose.onAllNodesWithText("TV")[0].performClick()
        waitFor { compose.onAllNodesWithText("Canal 24 Noticias") }
    }
}
