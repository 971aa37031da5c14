package app.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.serializer.KotlinXSerializer
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
