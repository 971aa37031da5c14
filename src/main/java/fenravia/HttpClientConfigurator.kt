/*
 * Configures a Ktor HttpClient through a function object. Kind 0 installs HttpTimeout and also
 * ContentNegotiation, which receives a second instance with kind 1. Any other kind registers the
 * owner's Json on that negotiation config.
 */
package fenravia

import classifier.ClassifierContext
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal class HttpClientConfigurator(
    private val owner: ClassifierContext,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            // configuración del HttpClient
            0 -> {
                // The cast throws ClassCastException if kind 0 receives a receiver of another
                // type.
                val config = receiver as HttpClientConfig<*>
                config.install(ContentNegotiation, HttpClientConfigurator(owner, 1))
                config.install(HttpTimeout)
            }
            // configuración de ContentNegotiation
            else -> {
                val config = receiver as Configuration
                // owner.json must hold a kotlinx Json, or this cast throws.
                config.json(owner.json as Json)
            }
        }
    }
}
