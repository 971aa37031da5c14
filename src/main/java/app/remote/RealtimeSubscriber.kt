package app.remote

import app.auth2.SessionStore
import app.auth2.TokenRefresher
import jwt.JwtUtils
import app.main.TopicHandler
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealtimeSubscriber(
    private val sessionStore: SessionStore,
    private val ticketRefresher: TokenRefresher?,
    private val clock: () -> Long
) {
    /**
     * Suspends until the collector ends or the caller cancels. Returns at once when no session is
     * stored.
     */
    @OptIn(FlowPreview::class)
    public suspend fun subscribe(
        userId: String,
        deviceSync: String?,
        onPreferencesChanged: TopicHandler?
    ) {
        val session = sessionStore.getSession()
        if (session == null) {
            println("RadioVision [Realtime] sin sesión, no se suscribe")
            return
        }
        val currentToken = session.accessToken
        val exp = JwtUtils.expiresAt(currentToken)
        // The clock is compared with exp in the same unit. A zero or negative reading skips the
        // refresh.
        val nowSec = clock()
        // Refresh when the expiry is unknown or less than two minutes away
        if (ticketRefresher != null && nowSec > 0L && (exp == null || exp - nowSec < 120L)) {
            ticketRefresher.refreshSession(currentToken)
        }
        val client = createSupabaseClient(
            supabaseUrl = SupabaseApi.baseUrl,
            supabaseKey = "SUPABASE_ANON_KEY"
        ) {
            // The token is read on each use, so a session refreshed after this point is still
            // picked up.
            accessToken = { sessionStore.getSession()?.accessToken }
            install(Realtime)
        }
        // A device id takes priority over the user id for both the channel name and the row
        // filter.
        val id = deviceSync ?: userId
        try {
            val channel = client.realtime.channel("user_preferences_$id")
            val changes = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
                table = "user_preferences"
                filter(if (deviceSync != null) "device_id" else "user_id", FilterOperator.EQ, id)
            }
            // coroutineScope waits for the launched collector, so this block does not return while
            // changes keep flowing.
            coroutineScope {
                launch {
                    // The handler always receives userId, even when rows are filtered by device.
                    // As the preferences pull of TimedFlowCollector (kind 0): a burst of changes, the echoes
                    // of this app's own writes among them, calls the handler once, after 1.2 s of quiet.
                    changes.debounce(1200L).buffer(Channel.CONFLATED)
                        .collect(RealtimePullCollector(this, { onPreferencesChanged?.invoke(userId) }, 0))
                }
                channel.subscribe()
            }
        } finally {
            // Close the client even when the subscription is cancelled
            withContext(NonCancellable) {
                client.close()
            }
        }
    }
}
