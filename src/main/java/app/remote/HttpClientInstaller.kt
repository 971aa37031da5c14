/*
 * Configures a Ktor HTTP client: mode 0 installs ContentNegotiation and then a second plugin, and
 * ContentNegotiation is configured by a new instance in mode 1 that registers the Json instance
 * from config.
 */
package app.remote

import h9.v0_2
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

class HttpClientInstaller(private val config: FriendsRemote, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any mode other than 0 casts its argument to ContentNegotiationConfig, so a different
        // argument type throws ClassCastException.
        when (mode) {
            0 -> {
                (p1 as HttpClientConfig<*>).apply {
                    install(ContentNegotiation, HttpClientInstaller(config, 1))

                    install(v0_2.b, DownloadViewModel(
                        9))
                }
            }

            else -> (p1 as ContentNegotiationConfig).json(config.json)
        }
    }
}
