package app.remote

import app.sync.ConfigBlock
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

/**
 * The Cinemeta client's setup: mode 0 takes an HttpClientConfig and installs JSON (through a mode-1
 * block, which registers the client's own [CinemetaClient.json]) and the timeouts.
 */
class CinemetaHttpSetup(private val owner: CinemetaClient, private val mode: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> (p1 as HttpClientConfig<*>).apply {
                install(ContentNegotiation, CinemetaHttpSetup(owner, 1) as ContentNegotiationConfig.() -> Unit)
                install(HttpTimeout, ConfigBlock(14) as HttpTimeoutConfig.() -> Unit)
            }
            else -> (p1 as ContentNegotiationConfig).json(owner.json)
        }
    }
}
