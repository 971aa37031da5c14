/*
 * Two users sign up in turn against the server StubAppRule starts. The first reserves a username
 * and reads its friend code. The second sends a request with that code from AddFriendScreen, and
 * then the content switches to FriendsHubScreen to find the request under the sent list.
 * SessionStore and ActiveProfileStore hold whichever user entered last, so the order of the enter
 * calls decides who acts.
 */
package friends.screens

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.remote.FriendsRemote
import app.remote.ProfileRemoteSource
import app.remote.SupabaseAuthService
import app.sync.ActiveProfileStore
import app.sync.ConnectionCounter
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** A request sent by friend code on the add-friend screen shows in the hub's sent list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsScreensTest {
    /**
     * Order 0 keeps the server running until the compose rule has disposed the screens.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val store = SessionStore(ApplicationProvider.getApplicationContext<Application>())
    private val active = ActiveProfileStore(ApplicationProvider.getApplicationContext<Application>())
    /**
     * counter shares store and active with enter, so the session and profile that enter writes are
     * the ones counter uses.
     */
    private val counter = ConnectionCounter(FriendsRemote(null), store, active)

    /**
     * Signs up, then sets the active profile to the default one fetched or created for that
     * session; each call overwrites what the previous one stored.
     */
    private fun enter(email: String) = runBlocking {
        AuthRepository(SupabaseAuthService(), store).signUp(email, "secreto1")
        val s = store.getSession()!!
        active.setActiveProfileId(ProfileRemoteSource(null).getOrCreateDefaultProfile(s.accessToken, s.userId)!!)
    }

    // waitUntil doesn't run the main looper under Robolectric: the replies resume there.
    private fun shows(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aFriendAddedByCodeShowsInTheHub() {
        // Reading Build.MODEL here initialises it on the test thread before the HTTP engine reads
        // it.
        android.os.Build.MODEL
        enter("bea@example.com")
        // Reserved while bea is the entered user, so the friend code read is bea's.
        val code = runBlocking { counter.reserveUsername("bea_tv"); counter.streamLookupRange()!!.friendCode!! }
        enter("ana@example.com")
        // This is Compose state, so setting hub later recomposes into the hub without a new
        // setContent.
        var hub by mutableStateOf(false)
        compose.setContent { if (hub) FriendsHubScreen(counter, {}, {}, {}, {}) else AddFriendScreen(counter) {} }
        compose.onNodeWithText("Código de amigo").performTextInput(code)
        compose.onNodeWithText("Enviar").performClick()
        shows("Solicitud enviada")
        hub = true
        shows("@bea_tv")
        compose.onNodeWithText("Enviadas").assertExists()
    }
}
