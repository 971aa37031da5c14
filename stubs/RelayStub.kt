package stubs

import java.net.HttpURLConnection
import java.net.URI
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/*
 * Stand-in for the IPTV relay worker under /relay: POST session trades a Supabase access token
 * (Bearer, checked against the Supabase stand-in) for a ticket {ticket, exp}; GET proxy?url=&t=
 * fetches the URL for a valid ticket (with a Forwarded header, as a proxy adds) and hands back its status, type and body.
 * It forwards only to loopback addresses.
 */
class RelayStub(private val supabase: SupabaseStub) {
    private val tickets = ConcurrentHashMap<String, Long>() // ticket -> expiry (epoch seconds)

    fun handle(c: Call) {
        val now = Instant.now().epochSecond
        when {
            c.path == "/session" && c.method == "POST" -> {
                supabase.userOf(c.bearer()) ?: throw Reject(401, obj("error" to "invalid token"))
                val ticket = uuid()
                tickets[ticket] = now + 86_400
                c.json(200, obj("ticket" to ticket, "exp" to now + 86_400))
            }
            c.path == "/proxy" -> {
                if ((tickets[c.param("t")] ?: 0) <= now) throw Reject(401, obj("error" to "invalid or expired ticket"))
                val target = runCatching { URI(c.param("url")!!) }.getOrNull()?.takeIf { it.scheme == "http" || it.scheme == "https" }
                    ?: throw Reject(400, obj("error" to "url is required"))
                if (target.host != "localhost" && target.host != "[::1]" && !target.host.startsWith("127.")) throw Reject(403, obj("error" to "only loopback targets are relayed"))
                val conn = target.toURL().openConnection() as HttpURLConnection
                listOf("User-Agent", "Accept", "Range").forEach { h -> c.header(h)?.let { conn.setRequestProperty(h, it) } }
                conn.setRequestProperty("Forwarded", "by=relay")
                val status = conn.responseCode
                val body = (if (status >= 400) conn.errorStream else conn.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
                c.send(status, body, conn.contentType ?: "application/octet-stream")
            }
            else -> throw Reject(404, obj("error" to "not found"))
        }
    }
}
