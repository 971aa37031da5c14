package stubs

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.*
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/*
 * Stand-in for Supabase Realtime: the websocket at /realtime/v1/websocket (from the server's root),
 * carrying Phoenix channel messages ({topic, event, payload, ref} as JSON text frames, protocol 1.0.0).
 * It serves what the app's channels send: phx_join with postgres_changes filters (schema, table, event, filter "column=op.value"),
 * heartbeat, access_token and phx_leave. Each row that SupabaseStub's PostgREST inserts, updates or
 * deletes is pushed as a postgres_changes event to every joined channel that has a filter matching it
 * and whose user may read the row (the table's owner column, as PostgREST's row level security).
 */
class SupabaseRealtime(private val supabase: SupabaseStub) {
    /** A channel joined on one socket: its user (null for anon) and its filters, each with the id its join reply gave. */
    private class Join(val out: Channel<JsonObject>, val topic: String, @Volatile var uid: String?, val changes: List<JsonObject>)

    private val joins = CopyOnWriteArrayList<Join>()
    private val ids = AtomicLong()

    /** Answers one socket's messages until it closes; what [changed] pushes goes out in between. */
    suspend fun serve(ws: DefaultWebSocketServerSession) {
        val apikey = ws.call.request.queryParameters["apikey"]
            ?: return ws.close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "No API key found in request"))
        val out = Channel<JsonObject>(Channel.UNLIMITED)
        val writer = ws.launch { for (message in out) ws.send(Frame.Text(message.toString())) }
        try {
            for (frame in ws.incoming) {
                if (frame is Frame.Text) receive(out, apikey, Json.parseToJsonElement(frame.readText()).jsonObject)
            }
        } finally {
            joins.removeAll { it.out === out }
            out.close()
            writer.cancel()
        }
    }

    private fun message(topic: String, event: String, payload: JsonObject, ref: JsonElement?) =
        obj("topic" to topic, "event" to event, "payload" to payload, "ref" to ref)

    private fun receive(out: Channel<JsonObject>, apikey: String, m: JsonObject) {
        val topic = m.s("topic").orEmpty()
        val payload = m["payload"] as? JsonObject ?: obj()
        fun reply(status: String, response: JsonObject) {
            out.trySend(message(topic, "phx_reply", obj("status" to status, "response" to response), m["ref"]))
        }
        // The anon key, or no token, joins as anon; any other token must be a valid session's.
        val token = payload.s("access_token")?.takeIf { it != apikey }
        val uid = token?.let(supabase::userOf)
        if (token != null && uid == null) return reply("error", obj("reason" to "Invalid JWT"))
        when (m.s("event")) {
            "heartbeat" -> reply("ok", obj())
            "phx_join" -> {
                val changes = (payload["config"] as? JsonObject)?.list("postgres_changes").orEmpty()
                    .map { it.merge(mapOf("id" to ids.incrementAndGet())) }
                joins.removeAll { it.out === out && it.topic == topic }
                joins += Join(out, topic, uid, changes)
                reply("ok", obj("postgres_changes" to changes))
            }
            "access_token" -> {
                joins.filter { it.out === out && it.topic == topic }.forEach { it.uid = uid }
                reply("ok", obj())
            }
            "phx_leave" -> {
                joins.removeAll { it.out === out && it.topic == topic }
                reply("ok", obj())
            }
            else -> reply("error", obj("reason" to "unsupported event ${m.s("event")}"))
        }
    }

    /** Pushes one row change ([type] INSERT, UPDATE or DELETE) to the channels that may see it. */
    internal fun changed(table: String, owner: String?, type: String, record: JsonObject?, old: JsonObject?) {
        val row = record ?: old!!
        val data = obj(
            "schema" to "public", "table" to table, "type" to type, "commit_timestamp" to Instant.now().toString(),
            "columns" to row.map { (name, value) -> obj("name" to name, "type" to columnType(value)) },
            "record" to record, "old_record" to old, "errors" to null,
        )
        for (join in joins) {
            if (owner != null && row.s(owner) != join.uid) continue
            val matching = join.changes.filter { c ->
                c.s("schema") == "public" && c.s("table").let { it == null || it == "*" || it == table } &&
                    c.s("event").let { it == "*" || it == type } &&
                    c.s("filter").let { f -> f == null || runCatching { supabase.test(row, f.substringBefore('='), f.substringAfter('=')) }.getOrDefault(false) }
            }
            if (matching.isNotEmpty()) {
                join.out.trySend(message(join.topic, "postgres_changes", obj("ids" to matching.map { it["id"] }, "data" to data), null))
            }
        }
    }

    private fun columnType(value: JsonElement) = when {
        value is JsonObject || value is JsonArray -> "jsonb"
        value is JsonNull || (value as JsonPrimitive).isString -> "text"
        value.booleanOrNull != null -> "bool"
        else -> "numeric"
    }
}
