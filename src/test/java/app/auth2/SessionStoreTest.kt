/*
 * Checks that SessionStore keeps a session in persistent storage and drops it when it cannot be
 * used. The first test writes through one instance and reads back through fresh ones, so it checks
 * stored data rather than in-memory state. The second seeds the "supabase_auth" preferences with
 * token entries the store cannot decrypt and expects getSession to return null and empty the file.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun savedSessionIsReadBackByANewStoreAndClearedOnSignOut() {
        SessionStore(context).saveSession("acc", "ref", "u1", "a@b.c", null, null)
        val store = SessionStore(context)
        assertEquals(StoredSession("acc", "ref", "u1", "a@b.c", null, null), store.getSession())
        store.clear()
        assertNull(SessionStore(context).getSession())
    }

    @Test
    fun undecryptableTokensWipeTheStoredSession() {
        val prefs = context.getSharedPreferences("supabase_auth", Context.MODE_PRIVATE)
        // The extra plain "access_token" key shows that the wipe removes every key in the file,
        // not only the encrypted entries.
        prefs.edit().putString("user_id", "u1").putString("access_token_enc", "AAAA:BBBB")
            .putString("refresh_token_enc", "AAAA:BBBB").putString("access_token", "plain").commit()
        assertNull(SessionStore(context).getSession())
        assertTrue(prefs.all.isEmpty())
    }
}
