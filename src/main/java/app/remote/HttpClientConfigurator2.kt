/*
 * Builds the owner's HTTP client setup, where content negotiation is configured by a second
 * instance of this class running in the non-zero mode.
 */
package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

// Mode 0 configures the HTTP client; any other mode registers the owner's JSON format.
class HttpClientConfigurator2(val owner: SupabasePreferencesRepository, val mode: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val config = value as HttpClientConfig<*>
                // A new instance with mode 1 sends the plugin's own config block back through the
                // else branch.
                config.install(ContentNegotiation, HttpClientConfigurator2(owner, 1))
                config.install(h9.v0_2.b, DownloadViewModel(19))
            }
            else -> {
                val config = value as ContentNegotiationConfig
                config.json(owner.json)
            }
        }
    }
}
