/*
 * Supplies configuration lambdas for a Ktor HttpClient. Kind 0 installs ContentNegotiation and a
 * second plugin, and a nested instance of kind 1 registers the fetcher's JSON settings on
 * ContentNegotiation.
 */
package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

// Kind 0 configures the HttpClient, any other kind configures its content negotiation.
internal class StreamHttpSetup(
    private val fetcher: StreamFetcher,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if kind 0 is handed anything but an
                // HttpClientConfig.
                val config = it as HttpClientConfig<*>
                config.install(ContentNegotiation) { StreamHttpSetup(fetcher, 1).invoke(this) }
                config.install(HttpTimeout) { NetworkConfigBlock(24).invoke(this) }
            }
            else -> {
                val install = it as ContentNegotiationConfig
                install.json(fetcher.lazyJson)
            }
        }
    }
}
