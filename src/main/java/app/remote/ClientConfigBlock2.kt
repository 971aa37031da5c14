/*
 * Supplies configuration lambdas for a Ktor HttpClient. Kind 0 installs ContentNegotiation and a
 * second plugin, and a nested instance of kind 1 registers the fetcher's JSON settings on
 * ContentNegotiation.
 */
package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

// Kind 0 configures the HttpClient, any other kind configures its content negotiation.
internal class ClientConfigBlock2(
    private val fetcher: StreamFetcher,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if kind 0 is handed anything but an
                // HttpClientConfig.
                val config = it as HttpClientConfig<*>
                config.install(ContentNegotiation, ClientConfigBlock2(fetcher, 1))
                config.install(h9.v0_2.b, NetworkConfigBlock(24))
            }
            else -> {
                val install = it as ContentNegotiationConfig
                install.json(fetcher.lazyJson)
            }
        }
    }
}
