/*
 * Checks friend requests and friends' title ratings through FriendsRemote and RatingService
 * against the services StubAppRule sets up. account() signs up a fresh user and creates its
 * default profile. Every later call takes that access token together with profile ids. A score
 * becomes visible to another profile only after a request between the two has been accepted.
 */
package app.remote

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Friends between profiles and the friends' scores of a title, through the backend stand-in's RPCs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsRatingsTest {
    @get:Rule val services = StubAppRule()

    @Before fun start() {
        android.os.Build.MODEL
    }

    /**
     * Returns the access token paired with the default profile's id, the identity every remote
     * call below is given.
     */
    private fun account(name: String): Pair<String, String> = runBlocking {
        val session = SupabaseAuthService().signUp("$name${System.nanoTime()}@example.org", "secret123")
        val token = session.accessToken!!
        token to ProfileRemoteSource(null).getOrCreateDefaultProfile(token, session.user!!.id)!!
    }

    @Test fun anAcceptedRequestMakesFriendsWhoSeeEachOthersScores() = runBlocking {
        val (tokenA, ana) = account("ana")
        val (tokenB, bea) = account("bea")
        val friends = FriendsRemote(null)
        val ratings = RatingService(null)

        // A request from a profile to itself is answered "invalid".
        assertEquals("invalid", friends.sendFriendRequest(tokenA, ana, ana))
        assertEquals("pending", friends.sendFriendRequest(tokenA, ana, bea))
        ratings.rateTitle(tokenA, ana, "movie:603", 8)
        // Not friends yet: Ana's score stays hidden from Bea.
        assertTrue(ratings.getFriendTitleRatings(tokenB, bea, "movie:603").isEmpty())

        // The second profile accepts the first one's request. From then on it lists the first as a
        // friend and sees the earlier score of 8.
        assertTrue(friends.respondToFriendRequest(tokenB, bea, ana, true))
        assertEquals(listOf(ana), friends.getFriends(tokenB, bea).map { it.id })
        assertEquals(listOf(8), ratings.getFriendTitleRatings(tokenB, bea, "movie:603").map { it.score })

        // This is a second score on the same title: votes counts both profiles, and myScore is the
        // caller's own 6.
        val both = ratings.rateTitle(tokenB, bea, "movie:603", 6)!!
        assertEquals(2, both.votes)
        assertEquals(6, both.myScore)
        // A score out of 1..10 is refused, and the refusal reads as no answer.
        assertNull(ratings.rateTitle(tokenB, bea, "movie:603", 11))
    }
}
