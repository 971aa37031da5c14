/*
 * Gives an UpdateService its Ktor client setup as a function object. Kind 0 takes an
 * HttpClientConfig and installs two plugins. ContentNegotiation is set up by a nested kind-1
 * instance that passes owner.manifestFlow to json(). HttpTimeout is set up by ConfigBlock(12).
 */
package app.remote

import app.sync.ConfigBlock
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

// Kind 0 configures the HTTP client; any other kind installs the owner's JSON setup.
class ClientConfigBlock(val owner: UpdateService, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // o must match the kind: an HttpClientConfig for 0 and a ContentNegotiationConfig for any
        // other kind, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val config = o as HttpClientConfig<*>
                config.install(ContentNegotiation) { ClientConfigBlock(owner, 1).invoke(this) }
                config.install(HttpTimeout) { ConfigBlock(12).invoke(this) }
            }
            else -> (o as ContentNegotiationConfig).json(owner.manifestFlow)
        }
        return Unit
    }
}
