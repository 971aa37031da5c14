/*
 * Drives ConnectionCounter's friend features for two accounts. Both share one SessionStore and one
 * ActiveProfileStore, so the counter always acts for whichever account signed in last. The private
 * enter helper signs in or signs up, then fetches or creates the default profile and makes it
 * active; the tests switch sides by calling it again. Results are status strings such as ok,
 * invalid, taken, pending or not_found, and relations such as none, outgoing, incoming, friends or
 * blocked.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.remote.FriendsRemote
import app.remote.ProfileRemoteSource
import app.remote.SupabaseAuthService
import friends.screens.ToggleFlagLambda
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionCounterFriendsTest {
    @get:Rule val services = StubAppRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = SessionStore(context)
    private val active = ActiveProfileStore(context)
    /**
     * Built once over the same session and active-profile stores that enter changes, so it follows
     * every account switch.
     */
    private val counter = ConnectionCounter(FriendsRemote(null), store, active)
    private val auth = AuthRepository(SupabaseAuthService(), store)

    /** Signs the user in (signing up first when [new]) and makes its default profile the active one. */
    private suspend fun enter(email: String, new: Boolean = false): String {
        // Both accounts use the same password, so signing back in after a switch needs only the
        // email.
        if (new) auth.signUp(email, "secreto1") else auth.signIn(email, "secreto1")
        val s = store.getSession()!!
        // Returns the profile id, which later calls use as the other side of a friendship.
        return ProfileRemoteSource(null).getOrCreateDefaultProfile(s.accessToken, s.userId)!!.also { active.setActiveProfileId(it) }
    }

    @Test
    fun handlesAndARequestByFriendCodeThatTheOtherAccepts() = runBlocking {
        enter("bea@example.com", new = true)
        // The friend code is read from the first account's profile form before the session moves
        // to the second account.
        val code = store.getSession()!!.let { ProfileRemoteSource(null).loadProfileForm(it, it.userId)!!.friendCode!! }
        assertEquals("ok", counter.reserveUsername("bea_tv"))
        val ana = enter("ana@example.com", new = true)
        // A handle starting with a digit is refused as invalid, and a handle held by another
        // account is refused as taken.
        assertEquals("invalid", counter.reserveUsername("1a"))
        assertEquals("taken", counter.reserveUsername("bea_tv"))
        assertEquals("ok", counter.reserveUsername("ana_tv"))
        assertEquals("not_found", counter.sendFriendRequest("NOPE-0000"))
        assertEquals("pending", counter.sendFriendRequest(code))
        // On the sender's side the pending request is listed as outgoing, under the receiver's
        // handle.
        assertEquals(listOf("bea_tv" to "outgoing"), counter.listFriends().map { it.handle to it.relation })
        enter("bea@example.com")
        assertEquals(listOf("incoming"), counter.searchFriends("ana").map { it.relation })
        // Accepting with the requester's profile id makes the relation friends on this side.
        assertEquals(true, counter.setFriendFlag(ana, true))
        assertEquals(listOf("friends"), counter.listFriends().map { it.relation })
    }

    @Test
    fun aFriendsSharedListsByCodeThenRemovedAndBlocked() = runBlocking {
        val bea = enter("bea@example.com", new = true)
        // Kept so the first account can answer the request later, after the session has moved to
        // the second account.
        val token = store.getSession()!!.accessToken
        // The share screen's toggles: 0 is "Mis Favoritos", 3 "Permitir que me encuentren".
        ToggleFlagLambda(0, counter, true).invoke()
        ToggleFlagLambda(3, counter, false).invoke()
        // streamLookupRange returns the current profile form: its flags must match the two
        // toggles, and its code is what the second account uses.
        val code = counter.streamLookupRange()!!.also { assertEquals(listOf(true, false), listOf(it.shareFavorites, it.discoverable)) }.friendCode!!
        val ana = enter("ana@example.com", new = true)
        val remote = FriendsRemote(null)
        val anaToken = store.getSession()!!.accessToken
        // Lookup by code still finds the profile with discoverable turned off, and the relation is
        // none before any request.
        assertEquals("none", remote.fetchProfileByCode(anaToken, ana, code)!!.relation)
        // While the two are not friends, the shared lists come back as null.
        assertEquals(null, remote.fetchFriendLists(anaToken, ana, bea))
        counter.sendFriendRequest(code)
        assertEquals(true, remote.respondToFriendRequest(token, bea, ana, true))
        assertEquals(true, remote.fetchFriendLists(anaToken, ana, bea)!!.shareFavorites)
        assertEquals(true, counter.removeFriend(bea))
        assertEquals(emptyList<String>(), counter.listFriends().map { it.relation })
        assertEquals(true, counter.blockFriend(bea))
        assertEquals(listOf("blocked"), counter.listFriends().map { it.relation })
        // Once the relation is blocked, remove returns false, so it does not undo a block.
        assertEquals(false, counter.removeFriend(bea))
    }
}
