/*
 * Tests TokenRefresher together with AuthRepository, SessionStore and SessionExpiryNotifier.
 * Sign-up stores a session, and refreshing replaces both tokens while keeping the user id. A
 * second caller that passes the old access token gets the already-rotated token, with no new
 * rotation. In the other test, an already-used refresh token is put back into the store. The
 * refresher then returns null, clears the store and emits on sessionExpired. The fields share one
 * SessionStore and one service, so the refresher sees exactly what the repository saved.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.remote.SupabaseAuthService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefresherTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The rule must be a public property for JUnit to apply it; SupabaseAuthService and the other
     * fields are built on top of it.
     */
    @get:Rule val services = StubAppRule()
    private val store = SessionStore(context)
    private val service = SupabaseAuthService()
    private val notifier = SessionExpiryNotifier()
    /**
     * The clock gives whole seconds since the epoch, so ensureFreshSession measures the stored
     * token's remaining life against real time.
     */
    private val refresher = TokenRefresher(store, service, notifier) { System.currentTimeMillis() / 1000 }

    @Test
    fun signUpStoresTheSessionAndRefreshRotatesIt() = runBlocking {
        assertEquals(SuccessResult, AuthRepository(service, store).signUp("ana@example.com", "secret1"))
        val first = store.getSession()!!
        // An hour of life left: the stored token is used as it is.
        assertEquals(first.accessToken, refresher.ensureFreshSession())
        // Passing the access token the caller holds lets the refresher tell a stale token from one
        // that has already been rotated.
        val token = refresher.refreshSession(first.accessToken)
        val now = store.getSession()!!
        assertEquals(token, now.accessToken)
        assertNotEquals(first.accessToken, token)
        assertNotEquals(first.refreshToken, now.refreshToken)
        assertEquals(first.userId, now.userId)
        // Another caller that saw the old token gets the new one without a second refresh.
        assertEquals(token, refresher.refreshSession(first.accessToken))
        assertEquals(now.refreshToken, store.getSession()!!.refreshToken)
    }

    @Test
    fun aRefusedRefreshClearsTheSessionAndTellsListeners() = runBlocking {
        AuthRepository(service, store).signUp("bea@example.com", "secret1")
        val spent = store.getSession()!!
        // This refresh rotates the tokens, so the refresh token kept in spent has already been
        // used. Saving spent back on the next line makes the following refresh send that used
        // token.
        refresher.refreshSession(null)
        store.saveSession(spent.accessToken, spent.refreshToken, spent.userId, spent.email, null, null)
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is already
        // subscribed before refreshSession emits below.
        val expired = async(start = CoroutineStart.UNDISPATCHED) { notifier.sessionExpired.first() }
        assertNull(refresher.refreshSession(null))
        expired.await()
        assertNull(store.getSession())
        // The failed sign-in with a wrong password shows that the clear left no session for the
        // repository to fall back on.
        assertTrue(AuthRepository(service, store).signIn("bea@example.com", "wrong!") is AuthError)
    }
}
