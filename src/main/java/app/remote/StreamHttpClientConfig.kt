package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

// Configuración del cliente de streams: JSON con el Json propio y timeouts.
fun HttpClientConfig<*>.commonStreamHttpClientConfig(config: TvPlayCommandRepository) {
    install(ContentNegotiation) {
        json(config.json)
    }

    // Only connecting is bounded here, so long stream reads are never cut off by a timeout.
    install(HttpTimeout) {
        connectTimeoutMillis = HTTP_CONNECT_TIMEOUT_MS
    }
}
