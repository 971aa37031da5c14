package app.remote

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Intercepta las peticiones de cualquier host. Si la respuesta directa llega con un status de
 * bloqueo y la IP está vetada, la petición se repite a través del relay.
 */

class RelayInterceptor() : Interceptor {

    /** Los llamadores pasan un índice que el interceptor no usa. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override fun intercept(chain: Interceptor.Chain): Response {
        val rawRequest = chain.request()
        val url = rawRequest.url
        val originalHost = url.host
        val segments = url.pathSegments

        // No intervenir en las peticiones dirigidas al propio host del relay
        if (originalHost == ProviderRelay.cachedConfig?.relayHost)
            return chain.proceed(rawRequest)

        val requestLabel = RequestStats.describe(
            url.queryParameter("action"),
            url.queryParameter("category_id"),
            segments
        )

        // El bloqueo por tasa solo se aplica a rutas Xtream.
        val isXtream = ProviderRelay.isXtreamPath(url.encodedPath)
        if (isXtream) {
            if (rateLimiter.isBlocked(originalHost)) {
                throw HostBlockedException(originalHost)
            }
            runBlocking { rateLimiter.acquire(originalHost) }
        }

        val startTime = System.currentTimeMillis()

        fun logRequest(source: String, response: Response) {
            RequestStats.record(
                originalHost,
                requestLabel,
                response.code,
                source,
                System.currentTimeMillis() - startTime
            )
        }

        // Pide la misma petición al relay. Devuelve null si no hay token, si no se obtiene
        // URL de relay o si ésta no es válida.
        // refreshConfig=true fuerza la recarga del manifest remoto antes de firmar.
        fun fetchFromRelay(refreshConfig: Boolean): Response? {
            val token = runBlocking {
                ProviderRelay.getTicket(refreshConfig)
            } ?: return null
            val relayUrl = ProviderRelay.buildProxyUrl(url.toString(), token) ?: return null
            val relayHttpUrl = relayUrl.toHttpUrlOrNull() ?: return null
            val relayRequest = rawRequest.newBuilder().url(relayHttpUrl).build()
            return chain.proceed(relayRequest)
        }

        // Si el relay rechaza la firma (401/403 con X-Relay-Error) se repite una vez
        // recargando el manifest.
        fun fetchViaRelay(): Response? {
            val relayResponse = fetchFromRelay(refreshConfig = false) ?: return null
            val code = relayResponse.code
            if ((code != 401 && code != 403) || relayResponse.header("X-Relay-Error") == null) {
                return relayResponse
            }
            relayResponse.close()
            return fetchFromRelay(refreshConfig = true)
        }

        // Si hay relay configurado, los hosts ya marcados pasan primero por él.
        if (ProviderRelay.cachedConfig != null) {
            if (ProviderRelay.isHostBlocked(originalHost)) {
                fetchViaRelay()?.let {
                    logRequest("relay", it)
                    if (isXtream && it.code in ProviderRelay.blockedStatusCodes) {
                        rateLimiter.blockHost(originalHost)
                    }
                    return it
                }
            }
        } else {
            return chain.proceed(rawRequest).apply { logRequest("directo", this) }
        }

        val directResponse = chain.proceed(rawRequest)

        logRequest("directo", directResponse)

        if (directResponse.code !in ProviderRelay.blockedStatusCodes) {
            return directResponse
        }

        val responseBody = directResponse.peekBody(64L * 1024)
        directResponse.close()
        val bufferedResponse = directResponse.newBuilder().body(responseBody).build()

        // Fuera de las rutas Xtream se consulta player_api.php con las credenciales de la ruta:
        // si también la rechaza, la IP está vetada; si responde, el canal está caído. El
        // resultado se cachea por panel. En rutas Xtream la propia respuesta ya basta.
        val accountRestricted = if (!isXtream) {
            val panelKey = ProviderRelay.normalizeHost(originalHost)
            val now = System.currentTimeMillis()
            val cached = RelayInterceptor.accountRestricted[panelKey]
            if (cached != null && now - cached.second < 120_000L) {
                cached.first
            } else {
                val streamIndex = segments.indexOfFirst { it in streamTypes }
                val probeUrl = url.newBuilder()
                    .encodedPath("/player_api.php")
                    .query(null)
                    .apply {
                        if (streamIndex >= 0 && segments.size > streamIndex + 2) {
                            addQueryParameter("username", segments[streamIndex + 1])
                            addQueryParameter("password", segments[streamIndex + 2])
                        }
                    }
                    .build()
                val restricted = runCatching {
                    runBlocking { rateLimiter.acquire(originalHost) }
                    val probeRequest = Request.Builder()
                        .url(probeUrl)
                        .header("User-Agent", "IPTVSmartersPro")
                        .build()
                    chain.proceed(probeRequest).use { it.code in ProviderRelay.blockedStatusCodes }
                }.getOrDefault(false)
                RelayInterceptor.accountRestricted[panelKey] = restricted to now
                println(
                    "NovaTV [Relay] vídeo $originalHost rechazado → consulta de cuenta: " +
                        if (restricted) "IP vetada" else "el panel responde (canal caído)"
                )
                restricted
            }
        } else {
            true
        }

        // IP vetada: el host se marca para pasar por el relay y se reintenta por él.
        if (accountRestricted) {
            ProviderRelay.blockHost(originalHost)
            fetchViaRelay()?.let {
                logRequest("relay", it)
                if (isXtream && it.code in ProviderRelay.blockedStatusCodes) {
                    rateLimiter.blockHost(originalHost)
                }
                return it
            }
            if (isXtream) rateLimiter.blockHost(originalHost)
        }
        return bufferedResponse
    }

    companion object {
        private val streamTypes = setOf("live", "movie", "series", "timeshift")

        private val rateLimiter = RelayRateLimiter

        /** Resultado de la consulta de cuenta por panel, con la hora en que se hizo: true si
         *  también fue rechazada (IP vetada), false si el panel respondió. Vale 2 minutos. */
        private val accountRestricted = ConcurrentHashMap<String, Pair<Boolean, Long>>()
    }
}
