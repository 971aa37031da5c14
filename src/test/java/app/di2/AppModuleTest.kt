/*
 * Starts koin with appModule and switches the active profile to "p2" before touching any
 * per-profile binding. It then writes through the search history store and the user data DAO. The
 * assertions check the files on disk: the profile's preferences file and database exist under
 * suffixed names, while the default ones stay empty or absent.
 */
package app.di2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.catalog2.UserDataDao
import app.sync.ActiveProfileStore
import app.sync.SearchHistoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModuleTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    /** A named profile's stores and user database are its own files; the default profile keeps the plain ones. */
    @Test
    fun perProfileBindingsFollowTheActiveProfile() {
        startKoin { androidContext(context); modules(appModule) }
        val koin = GlobalContext.get()
        // This is set before the stores below are first resolved, so they are expected to pick the
        // "p2" files.
        koin.get<ActiveProfileStore>().setActiveProfileId("p2")

        koin.get<SearchHistoryStore>().setActive("news")
        // A write through the DAO makes Room open the database, which creates the file.
        koin.get<UserDataDao>().executeClear()

        val profileFile = context.getSharedPreferences("search_history__p2", Context.MODE_PRIVATE)
        assertTrue(profileFile.all.isNotEmpty())
        assertEquals(emptyMap<String, Any?>(), context.getSharedPreferences("search_history", Context.MODE_PRIVATE).all)
        assertTrue(context.getDatabasePath("user_data__p2.db").exists())
        // The default profile's database must never have been created.
        assertTrue(!context.getDatabasePath("user_data.db").exists())
    }
}
