/*
 * Walks one signed-in profile through voting on a title and withdrawing the vote, all through
 * SessionResolver backed by RatingService. Before any session exists, getRatings gives null. The
 * test then signs up, saves the session and makes the account's default profile the active one, in
 * that order, before voting. After one vote of 4 the rating reads back with that score. After
 * removeVote the rating is still returned, with zero votes, and the title has no friends listed.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionExpiryNotifier
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.model.TitleRating
import app.remote.ProfileRemoteSource
import app.remote.RatingService
import app.remote.SupabaseAuthService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The signed-in profile votes for a title and takes the vote back, through the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TitleRatingsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()

    @Test fun voteIsReadBackAndRemoved() = runBlocking {
        val sessions = SessionStore(context)
        val profiles = ActiveProfileStore(context)
        // The refresher's clock is the system time, and the same refresher serves both
        // RatingService and ProfileRemoteSource.
        val refresher = TokenRefresher(sessions, SupabaseAuthService(), SessionExpiryNotifier()) { System.currentTimeMillis() }
        val resolver = SessionResolver(RatingService(refresher), sessions, profiles)
        // With no saved session yet, there is nothing to read and the result is null.
        assertNull(resolver.getRatings("movie:603"))
        val s = SupabaseAuthService().signUp("votes@example.com", "secret-123")
        sessions.saveSession(s.accessToken!!, s.refreshToken!!, s.user!!.id, "votes@example.com", null, null)
        // getOrCreateDefaultProfile returns the account's default profile id, which becomes the
        // active profile that SessionResolver reads when voting.
        profiles.setActiveProfileId(ProfileRemoteSource(refresher).getOrCreateDefaultProfile(s.accessToken!!, s.user!!.id))
        resolver.vote("movie:603", "movie", 4)
        // After a single vote of 4, the rating must equal TitleRating(4.0, 1, 4).
        assertEquals(TitleRating(4.0, 1, 4), resolver.getRatings("movie:603"))
        resolver.removeVote("movie:603")
        // Once the vote is removed, getRatings still returns a rating rather than null, now with a
        // vote count of 0.
        assertEquals(0, resolver.getRatings("movie:603")!!.votes)
        assertEquals(emptyList<Any>(), resolver.titleFriends("movie:603"))
    }
}
