package app.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.serializer.KotlinXSerializer
import jwt.JwtUtils
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The realtime side of sync (the stand-in serves no websockets): who subscribes, and which changes pull. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalTime::class)
class RealtimeTest {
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
        val server = StubServer(0).start()
        System.setProperty(ServiceUrls.PROPERTY, server.baseUrl)
        try {
            val store = SessionStore(ApplicationProvider.getApplicationContext())
            val service = SupabaseAuthService()
            AuthRepository(service, store).signUp("rt${System.nanoTime()}@example.org", "secret1")
            val refresher = TokenRefresher(store, service, null) { System.currentTimeMillis() / 1000 }
            val first = store.getSession()!!
            val exp = JwtUtils.expiresAt(first.accessToken)!!
            // The stand-in serves no websocket, so each subscription is given a second and then dropped.
            suspend fun subscribeAt(now: Long) = withTimeoutOrNull(1000) {
                runCatching { RealtimeSubscriber(store, refresher) { now }.subscribe(first.userId, null) {} }
            }
            subscribeAt(exp - 121)
            subscribeAt(0)
            assertEquals(first.accessToken, store.getSession()!!.accessToken)
            subscribeAt(exp - 119)
            assertNotEquals(first.accessToken, store.getSession()!!.accessToken)
        } finally {
            System.clearProperty(ServiceUrls.PROPERTY)
            server.close()
        }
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
