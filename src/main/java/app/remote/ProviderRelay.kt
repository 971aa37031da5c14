package app.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.encodeURLParameter
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Relay del proveedor: registro de los hosts que vetan la IP del dispositivo, URLs del proveedor
 * a través del proxy del Worker y tickets de sesión que emite `/session` para autenticar las
 * llamadas al Worker.
 */
object ProviderRelay {

    @Volatile var cachedConfig: RelayConfig? = null

    /** Ticket vigente. @Volatile para la caché rápida; la obtención está serializada por [mutex]. */
    @Volatile private var cachedTicket: Ticket? = null

    /** Un ticket de `/session`: caduca en [expiresAt] (segundos), obtenido con el token [token]. */
    private class Ticket(val expiresAt: Long, val value: String, val token: String)
    private val mutex = Mutex()

    /** Margen antes de la caducidad en que se considera el ticket ya inválido y se refresca. */
    private const val TICKET_SKEW_SECONDS = 6L * 3600 // 6 h

    /** Estados que el proveedor usa para denegar la IP y que se quieren registrar. */
    val blockedStatusCodes = setOf(403, 404, 511)

    // ── Hosts bloqueados ─────────────────────────────────────────────────────────────────────────

    private val hostExpiry = ConcurrentHashMap<String, Long>()

    /** Reloj en milisegundos. */
    private val clock = { System.currentTimeMillis() }
    private val sessionClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                json()
            }
        }
    }
    fun isXtreamPath(path: String): Boolean =
        path.contains("/player_api.php", ignoreCase = true) ||
            path.contains("/xmltv.php", ignoreCase = true)

    fun isHostBlocked(host: String): Boolean {
        val key = normalizeHost(host)
        val until = hostExpiry[key] ?: return false
        if (clock() < until) return true
        hostExpiry.remove(key, until)
        return false
    }

    fun isBlockedResponse(status: Int, path: String): Boolean =
        status in blockedStatusCodes && isXtreamPath(path)

    fun blockHost(host: String) {
        hostExpiry[normalizeHost(host)] = clock() + 6 * 60 * 60 * 1000
        println("RadioVision [Relay] ${normalizeHost(host)} veta esta IP → catálogo y vídeo por el relay 6 h")
    }

    // ── URL del proveedor a través del proxy ─────────────────────────────────────────────────────

    /** `<worker>/proxy?url=…&t=<ticket>` para una URL de Xtream, o `null` si falta la config. */
    fun buildProxyUrl(target: String, ticket: String): String? {
        val base = cachedConfig?.proxyUrl ?: return null
        return base +
            "/proxy?url=" + target.encodeURLParameter() +
            "&t=" + ticket.encodeURLParameter()
    }

    fun normalizeHost(host: String): String {
        val hostOnly = host.lowercase().substringBefore(':')
        if (hostOnly.all { it.isDigit() || it == '.' }) return hostOnly // literal IPv4 → tal cual
        val parts = hostOnly.split('.')
        return if (parts.size > 2) parts.takeLast(2).joinToString(".") else hostOnly
    }

    /**
     * `POST /session` con el token de [config]. Si responde 401, vuelve a pedir el token (pasando
     * el rechazado) y reintenta una sola vez; cualquier otro fallo lanza. Devuelve `null` si no
     * hay token.
     */
    private suspend fun fetchSession(config: RelayConfig): Ticket? {
        var sentToken = config.token(null) ?: return null
        var attemptsLeft = 1
        while (true) {
            val response = sessionClient.post {
                url(config.proxyUrl + "/session")
                header("Authorization", "Bearer $sentToken")
            }
            val status = response.status.value
            if (status in 200..299) {
                val dto = response.body<SessionDto>()
                return Ticket(dto.exp, dto.ticket, sentToken)
            }
            // 401 en el primer intento: pide de nuevo el token y reintenta una vez con él.
            if (status == 401 && attemptsLeft-- > 0) {
                sentToken = config.token(sentToken) ?: return null
                continue
            }
            error("relay /session: HTTP $status")
        }
    }


    /**
     * Ticket vigente. Sin [force] se sirve el cacheado mientras le queden más de
     * [TICKET_SKEW_SECONDS] de validez; con [force] se pide uno nuevo. La obtención está
     * serializada por [mutex] para no pedir la sesión dos veces a la vez. Devuelve `null` sin
     * configuración o si `/session` falla.
     */
    suspend fun getTicket(force: Boolean = false): String? {
        val config = cachedConfig ?: return null
        val cached = cachedTicket
        val fresh = !force && cached != null &&
            cached.expiresAt - clock() / 1000 > TICKET_SKEW_SECONDS
        if (fresh) return cached.value
        return mutex.withLock {
            val current = cachedTicket
            if (current != null && current !== cached &&
                current.expiresAt - clock() / 1000 > TICKET_SKEW_SECONDS
            ) {
                return@withLock current.value
            }
            runCatching { fetchSession(config) }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { println("RadioVision [Relay] no se pudo obtener el ticket: ${it::class.simpleName}: ${it.message}") }
                .getOrNull()
                ?.also { cachedTicket = it }
                ?.value
        }
    }
}
