/*
 * One callable serves two configuration steps chosen by kind. With 0 it takes an HttpClientConfig,
 * installs ContentNegotiation configured by a new instance with kind 1, and installs a second
 * plugin. With any other kind it takes ContentNegotiation's Configuration and registers
 * settings.json.
 */
package app.remote

import app.network.PluginConfigLambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.json.json

internal class HttpClientSetup3(
    private val settings: ComposableBody13,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val config = p1 as HttpClientConfig<*>
                config.install(ContentNegotiation, HttpClientSetup3(settings, 1))
                config.install(h9.v0_2.b, PluginConfigLambda(22))
            }
            else -> {
                val config = p1 as Configuration
                config.json(settings.json)
            }
        }
    }
}
