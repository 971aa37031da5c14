package app.remote

/**
 * Resuelve un stream con relay automático por host.
 *
 * Flow:
 *  1. Si hay config de relay y el host ya estaba bloqueado, ir directo al relay
 *  2. Intento directo
 *  3. Si la respuesta se considera bloqueada y hay config → relay
 *  4. Si el relay no responde → devuelve respuesta original
 */
class ResolveStreamAction(
    private val client: o9.c_2,
    private val source: String,
    private val repository: h9.y0_2,
    private val sourceName: String
) {
    private fun elapsedSince(startMs: Long): Long {
        return RelayRateLimiter.clock() - startMs
    }

    /**
     * With no relay config this always returns the direct response; otherwise the relay response
     * when one was obtained.
     */
    suspend fun resolve(): c9.c_2 {
        val t0 = RelayRateLimiter.clock()
        val host = client.a_3.c()
        val path = v3.f_2.x(client.a_3)

        // Pre-check: host ya bloqueado → directo al relay
        if (ProviderRelay.cachedConfig != null && ProviderRelay.isHostBlocked(source)) {
            // A null relay result falls through to the direct attempt.
            val relayResp = io.sentry.config.a_2.I(repository, client, host)
            if (relayResp != null) {
                StreamPaths.logRequest(source, sourceName, relayResp.d().g().j, "relay", elapsedSince(t0))
                // A relay response that still looks blocked marks the host in RelayRateLimiter.
                if (ProviderRelay.isBlockedResponse(relayResp.d().g().j, path)) RelayRateLimiter.blockHost(source)
                return relayResp
            }
        }

        // Intento directo
        val directResp = repository.a(client)
        val status = directResp.d().g().j
        StreamPaths.logRequest(source, sourceName, status, "directo", elapsedSince(t0))

        // Si no hay config o la respuesta no fue bloqueada, devolver directa
        if (ProviderRelay.cachedConfig == null) return directResp
        // Recomputes the same path value as above.
        if (!ProviderRelay.isBlockedResponse(status, v3.f_2.x(client.a_3))) return directResp

        // Respuesta bloqueada + config disponible → relay
        ProviderRelay.blockHost(source)
        val relayResp = io.sentry.config.a_2.I(repository, client, host)
            ?: run {
                // El relay no respondió: devolver la respuesta original
                RelayRateLimiter.blockHost(source)
                // On relay failure the blocked direct response is returned, not an error.
                return directResp
            }
        StreamPaths.logRequest(source, sourceName, relayResp.d().g().j, "relay", elapsedSince(t0))
        if (ProviderRelay.isBlockedResponse(relayResp.d().g().j, path)) {
            RelayRateLimiter.blockHost(source)
        }
        return relayResp
    }
}
