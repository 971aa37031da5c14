package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * Configura el HttpClient: negociación de contenido JSON con el parser remoto
 * y el plugin adicional del cliente.
 */
internal fun HttpClientConfig<*>.configureRemoteClient(remote: RemoteConfig) {
    // Response bodies are decoded with RemoteConfig's shared parser, so its settings apply.
    install(ContentNegotiation) {
        json(remote.jsonParser)
    }
    install(h9.v0_2.b) {}
}
