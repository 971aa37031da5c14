/*
 * Exercises SyncManager and some of its repositories against the backend served by StubAppRule,
 * with every repository sharing one SupabasePreferencesRepository and one SessionStore. Before
 * each test a fresh account is signed up and its session saved, so every sync call runs under that
 * access token. manager() builds a new SyncManager each time, but the favourite, search and hidden
 * stores are fields created once per test. Data a push writes and data a pull applies can
 * therefore be checked through the same instances. The remote row is read back with
 * loadFirstPreference and the same token.
 */
package app.sync

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionExpiryNotifier
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.model.Channel
import app.model.Series
import app.remote.ProfileRemoteSource
import app.remote.SupabaseAuthService
import app.remote.SupabasePreferencesRepository
import app.remote.XtreamAuthService
import com.dortedor.lovercast.data.local.UserDataDatabase
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import java.lang.reflect.Proxy

/** SyncManager's pull and push against the Supabase stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()
    /**
     * Set in signIn and used to read the user's preference row back from the backend.
     */
    private lateinit var token: String
    private val sessions by lazy { SessionStore(context) }
    /**
     * The one client through which every repository pushes and pulls, and through which the
     * assertions read the stored row.
     */
    private val service = SupabasePreferencesRepository()

    /**
     * Sign-up returns the session; the non-null assertions make the test fail at once if any of
     * its parts is missing.
     */
    @Before fun signIn() = runBlocking {
        val s = SupabaseAuthService().signUp("sync@example.com", "secret-123")
        token = s.accessToken!!
        sessions.saveSession(token, s.refreshToken!!, s.user!!.id, "sync@example.com", null, null)
    }

    /**
     * Builds a dynamic proxy for T whose every method throws with the method's name.
     * java.lang.reflect.Proxy only accepts interfaces, so T must be one. Any call into these
     * dependencies fails the test loudly instead of returning a default.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not used: ${m.name}") } as T

    /**
     * Shared with manager(), so what the test adds here is what pushAll uploads, and what pullAll
     * writes is what the assertions read.
     */
    private val favourites by lazy { FavoriteChannelStore(context) }
    private val searches by lazy { SearchHistoryStore(context) }
    private val hidden by lazy { HiddenChannelStore(context) }

    private fun manager(): SyncManager {
        // Each manager gets its own in-memory database, which starts empty. allowMainThreadQueries
        // lets Room run on the test thread that runBlocking occupies.
        val db = Room.inMemoryDatabaseBuilder(context, UserDataDatabase::class.java).allowMainThreadQueries().build()
        val profiles = ActiveProfileStore(context)
        // The refresher's clock is a lambda over the system time.
        val refresher = TokenRefresher(sessions, SupabaseAuthService(), SessionExpiryNotifier()) { System.currentTimeMillis() }
        // This same instance is passed both as the first argument and again after the cache
        // directory.
        val provider = ProviderSyncRepository(ProviderSettingsStore(context), service, sessions)
        return SyncManager(
            provider,
            FavoriteChannelRepository(favourites, service, sessions),
            FavoritesSync(FavoritesRepository(context), service, sessions),
            SyncedHiddenCategoriesRepository(CategoryVisibilityPrefs(context), service, sessions),
            SyncProgressStore(ScheduleStore(context), service, sessions),
            RemoteSyncAlertRepository(LocalAlertRepository(context), service, sessions),
            SearchHistoryRepository(searches, service, sessions),
            SyncedSettingsRepository(SubtitleSettingsStore(context), service, sessions),
            HiddenChannelSync(hidden, service, sessions),
            ChannelOrderSync(ChannelOrderStore(context), service, sessions),
            RemoteWatchProgressRepository(WatchProgressStore(context), service, sessions),
            WatchedSyncRepository(WatchedContentStore(context), CompletedSeriesRepository(context), MovieProgressStore(context), service, sessions),
            SyncedListRepository(CustomListStore(context), service, sessions),
            ChannelSyncRepository(CustomTvCategoryStore(context), service, sessions),
            SyncedSeriesRepository(SeriesFollowupRepository(context), service, sessions),
            EpisodeProgressSync(EpisodeProgressStore(context), service, sessions),
            MovieProgressRepository(MovieProgressStore2(db.userDataDao(), MovieProgressStore(context)), service, sessions),
            SeriesWatchRepository(CompletedSeriesRepository(context), service, sessions),
            ProgressReporter(DebridSettings(context), service, sessions),
            context, context.cacheDir, provider, AccountInfoStore(context), XtreamAuthService(),
            ChannelCountUseCase(unused(), unused(), unused()),
            DefaultProfileSaver(ProfileRemoteSource(refresher), sessions, profiles), profiles, service, sessions,
        )
    }

    @Test fun pushAllUploadsLocalDataAndPullAllAppliesTheCloudRow() = runBlocking {
        favourites.addChannel(Channel("c1", "Uno", "1", "News", "", "http://s/c1", ""))
        searches.setActive("matrix")
        val steps = mutableListOf<Float>()
        // The callback's first argument is the progress value; every value is recorded so the last
        // one can be checked.
        manager().pushAll { p, _ -> steps += p }
        // Reads the row that pushAll wrote for this account; the non-null assertion requires one
        // to exist.
        val row = service.loadFirstPreference(token)!!
        assertEquals(listOf("c1"), row.channelFavorites!!.map { it.id })
        assertEquals(listOf("matrix"), row.searchHistory)
        // The final progress report must be 1f, marking the push as complete.
        assertEquals(1f, steps.last())

        // Another device changes the row; a pull brings its values into the local stores.
        service.upsertPreferences(token, """{"user_id":"${row.userId}","hidden_channel_ids":["c9"],"search_history":["alien","heat"],"channel_favorites":[],"live_hidden_ids":["l1"],"series_category_order":["s2","s1"]}""")
        // A fresh manager applies the row that was just overwritten; progress reports are ignored
        // here.
        manager().pullAll { _, _ -> }
        // The row's hidden_channel_ids replaces the local hidden set with the single id c9.
        assertEquals(setOf("c9"), hidden.observeItems().value)
        // Search history takes the row's order as written.
        assertEquals(listOf("alien", "heat"), searches.observeChanges().value)
        // The row's empty channel_favorites clears the c1 favourite pushed earlier, so the pull
        // replaces the local list instead of merging into it.
        assertEquals(emptyList<Channel>(), favourites.getChannels())
        val categories = CategoryVisibilityPrefs(context)
        // live_hidden_ids lands in observeSeen and series_category_order in observeHistory of a
        // newly built CategoryVisibilityPrefs, so both values were persisted, not just held in
        // memory.
        assertEquals(setOf("l1"), categories.observeSeen().value)
        assertEquals(listOf("s2", "s1"), categories.observeHistory().value)
    }

    /** A series favourite keeps its seasons and episodes across a restart, so the next push sends them, not blanks. */
    @Test fun aFavouriteSeriesKeepsItsSeasonsAcrossARestart() = runBlocking {
        // The series is stored through one FavoritesRepository and pushed through another, so the
        // counts 5, 62 and 5 must be read back from storage.
        FavoritesRepository(context).setProfile(Series("s1", "Uno", "", "", "", "", seasonCount = 5, episodeCount = 62, lastSeason = 5))
        FavoritesSync(FavoritesRepository(context), service, sessions).pushSeriesFavorites()
        // single() requires exactly one series favourite in the uploaded row.
        val pushed = service.loadFirstPreference(token)!!.seriesFavorites!!.single()
        assertEquals(listOf(5, 62, 5), listOf(pushed.seasonCount, pushed.episodeCount, pushed.lastSeason))
    }

    /** A series marked watched on its page (putEntry) is in the completed set and goes up as series_completed. */
    @Test fun aSeriesMarkedWatchedIsCompletedAndPushed() = runBlocking {
        // The repository that putEntry goes through, whose scope is joined below.
        val completed = SeriesWatchRepository(CompletedSeriesRepository(context), service, sessions)
        completed.putEntry("s1")
        // putEntry returns before its work is done. Joining every child job of the repository's
        // scope waits for the local write and the upload before the assertions run.
        completed.scope.coroutineContext.job.children.forEach { it.join() }
        assertEquals(setOf("s1"), completed.observeEntries().value)
        // The uploaded row must list exactly the one completed series.
        assertEquals(listOf("s1"), service.loadFirstPreference(token)!!.seriesCompleted)
    }
}
