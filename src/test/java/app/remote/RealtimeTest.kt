package app.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.sync.SearchHistoryStore
import app.sync.SyncManager
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.serializer.KotlinXSerializer
import java.util.concurrent.atomic.AtomicInteger
import jwt.JwtUtils
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The realtime side of sync: who subscribes, which changes pull, and a change on the server pulling. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalTime::class)
class RealtimeTest {
    @get:Rule val app = StubAppRule()

    private val serializer = KotlinXSerializer()
    private val insert = PostgresAction.Insert(JsonObject(emptyMap()), emptyList(), Clock.System.now(), serializer)
    private val delete = PostgresAction.Delete(JsonObject(emptyMap()), emptyList(), Clock.System.now(), serializer)

    @Test fun withoutASessionNothingIsSubscribed() = runBlocking {
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        var calls = 0
        // No session is stored: subscribe returns at once, without a client or a refresh.
        RealtimeSubscriber(store, null) { System.currentTimeMillis() / 1000 }.subscribe("u1", null) { calls++ }
        assertEquals(0, calls)
    }

    @Test fun aTokenUnderTwoMinutesFromExpiryIsRefreshedBeforeSubscribing() = runBlocking {
        android.os.Build.MODEL
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        val service = SupabaseAuthService()
        AuthRepository(service, store).signUp("rt${System.nanoTime()}@example.org", "secret1")
        val refresher = TokenRefresher(store, service, null) { System.currentTimeMillis() / 1000 }
        val first = store.getSession()!!
        val exp = JwtUtils.expiresAt(first.accessToken)!!
        // A subscription lasts until it is cancelled: each is given a second and then dropped.
        suspend fun subscribeAt(now: Long) = withTimeoutOrNull(1000) {
            runCatching { RealtimeSubscriber(store, refresher) { now }.subscribe(first.userId, null) {} }
        }
        subscribeAt(exp - 121)
        subscribeAt(0)
        assertEquals(first.accessToken, store.getSession()!!.accessToken)
        // This one refreshes first, which may take more than its second: it is dropped once the new token is stored.
        val refreshing = launch { runCatching { RealtimeSubscriber(store, refresher) { exp - 119 }.subscribe(first.userId, null) {} } }
        withTimeout(20_000) { while (store.getSession()!!.accessToken == first.accessToken) delay(20) }
        refreshing.cancelAndJoin()
        assertNotEquals(first.accessToken, store.getSession()!!.accessToken)
    }

    @Test fun aChangeToTheSignedInUsersPreferencesRowRunsTheSyncPullAndTheEchoesOfABurstOfOwnWritesOnePull() = runBlocking {
        val koin = app.koin
        koin.get<AuthRepository>().signUp("rt${System.nanoTime()}@example.org", "secret1")
        val session = koin.get<SessionStore>().getSession()!!
        val sync = koin.get<SyncManager>()
        val pulls = AtomicInteger()
        // As the root subscribes while signed in.
        val subscription = launch(Dispatchers.IO) {
            koin.get<RealtimeSubscriber>().subscribe(session.userId, null) { pulls.incrementAndGet(); sync.reloadFromCloud() }
        }
        // Another device writes the row; writes made before the channel has joined go unseen, so
        // the write is repeated until the pull has brought it into the local store.
        val searches = koin.get<SearchHistoryStore>()
        val pulled = withTimeoutOrNull(20_000) {
            while (searches.observeChanges().value != listOf("alien")) {
                SupabasePreferencesRepository().upsertPreferences(session.accessToken, """{"user_id":"${session.userId}","search_history":["alien"]}""")
                delay(2_000)
            }
        }
        assertNotNull(pulled)
        // The app pushes every column, one write each; the realtime service sends each write back to
        // the channel of the app that made it too. Those echoes give one pull, not one each.
        delay(3_000)
        pulls.set(0)
        sync.pushAll { _, _ -> }
        // The pull comes 1.2 s after the last echo; a second one would follow a late echo as long after it.
        withTimeout(20_000) { while (pulls.get() == 0) delay(100) }
        delay(3_000)
        subscription.cancelAndJoin()
        assertEquals(1, pulls.get())
    }

    @Test fun preferencesPullOnWritesOnlyAndTheOthersOnDeletesTooAndAFailedPullIsSwallowed() = runBlocking {
        var pulls = 0
        val preferences = RealtimePullCollector(this, { pulls++ }, 0)
        preferences.emit(insert)
        preferences.emit(delete)
        assertEquals(1, pulls)
        val downloads = RealtimePullCollector(this, { pulls++; error("offline") }, 1)
        downloads.emit(delete)
        assertEquals(2, pulls)
    }
}
