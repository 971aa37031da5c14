package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

// Configuración del cliente del API remoto: JSON con el Json propio y timeouts.
fun HttpClientConfig<*>.commonApiHttpClientConfig(config: DownloadActivityRemote) {
    install(ContentNegotiation) {
        json(config.json)
    }

    // Request and socket timeouts share one limit. Connecting has its own, separate limit.
    install(HttpTimeout) {
        requestTimeoutMillis = HTTP_IO_TIMEOUT_MS
        socketTimeoutMillis = HTTP_IO_TIMEOUT_MS
        connectTimeoutMillis = HTTP_CONNECT_TIMEOUT_MS
    }
}
