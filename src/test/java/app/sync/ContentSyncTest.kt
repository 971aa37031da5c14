/*
 * Checks ContentSync.syncContent, which copies the account's favourites into a named profile and
 * reports how many items it added. It returns Failed while no session is stored. After that it
 * adds only what the profile lacks, so running it again adds nothing.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.remote.RemoteChannelData
import app.remote.SupabaseAuthService
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The user's favourites copied into another profile's row of the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()

    @Test fun onlyTheMissingFavouritesAreAdded() = runBlocking {
        val sessions = SessionStore(context)
        val service = SupabasePreferencesRepository()
        val sync = ContentSync(service, sessions)
        // No session has been saved yet, so the sync fails.
        assertEquals(Failed, sync.syncContent("kids", true, true, true))
        val s = SupabaseAuthService().signUp("copy@example.com", "secret-123")
        val (token, uid) = s.accessToken!! to s.user!!.id
        sessions.saveSession(token, s.refreshToken!!, uid, "copy@example.com", null, null)
        service.upsertPreferences(token, """{"user_id":"$uid","channel_favorites":[{"id":"a","name":"A"},{"id":"b","name":"B"}]}""")
        service.upsertFavoritesForProfile(token, uid, "kids", channelFavorites = listOf(RemoteChannelData("b", "B")))
        // The account has favourites a and b and the profile already has b, so only a is added.
        // That gives 1 in the first count and 0 in the other two, since only channel favourites
        // were stored.
        assertEquals(Done(AddedCounts(1, 0, 0)), sync.syncContent("kids", true, true, true))
        // Repeating the sync finds nothing missing.
        assertEquals(Done(AddedCounts(0, 0, 0)), sync.syncContent("kids", true, true, true))
    }
}
