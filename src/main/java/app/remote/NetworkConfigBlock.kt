/*
 * Gathers many Ktor client and kotlinx JSON setup steps in one function object, and kind picks the
 * step. Kind 0 ignores its argument and returns a new EventCache. Kinds 1 and 25 set up a whole
 * client by installing ContentNegotiation and HttpTimeout through nested instances, and kind 20
 * builds JSON negotiation from kind 22. The other numbered kinds are standalone JsonBuilder or
 * HttpTimeoutConfig blocks. Any kind not listed sets up a client from ClientSetupBlock steps.
 */
package app.remote

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

// Client, JSON and timeout configuration lambdas selected by [kind].
class NetworkConfigBlock(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        // This is the only branch that returns something other than Unit, and o is not read.
        0 -> EventCache()
        // In this chain, kind 2 builds Json from kind 5, so this client only skips unknown keys.
        // Kind 3 sets a 15 s request timeout and a 20 s connect timeout.
        1 -> {
            (o as HttpClientConfig<*>).let {
                it.install(ContentNegotiation) { NetworkConfigBlock(2).invoke(this) }
                it.install(HttpTimeout) { NetworkConfigBlock(3).invoke(this) }
            }
            Unit
        }
        2 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = NetworkConfigBlock(5) as JsonBuilder.() -> Unit))
            Unit
        }
        // socketTimeoutMillis is not set, so it keeps the plugin default. Odd kinds 7 to 19 repeat
        // these values.
        3 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        // Kinds 4 and 5 set the same single flag.
        4 -> {
            (o as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        5 -> {
            (o as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        // explicitNulls = false leaves null properties out of encoded JSON and lets a missing
        // nullable property decode as null. Even kinds 6 to 18 repeat this block.
        6 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        7 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        8 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        9 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        10 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        11 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        12 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        13 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        14 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        15 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        16 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        17 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        18 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.explicitNulls = false }
            Unit
        }
        19 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 20000L
            }
            Unit
        }
        20 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = NetworkConfigBlock(22) as JsonBuilder.() -> Unit))
            Unit
        }
        // This is the only timeout block in this class that bounds all three timeouts, each at 30
        // s.
        21 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 30000L
                it.connectTimeoutMillis = 30000L
                it.socketTimeoutMillis = 30000L
            }
            Unit
        }
        // coerceInputValues replaces a null for a non-null property, or an unknown enum value,
        // with the property's default.
        22 -> {
            (o as JsonBuilder).let {
                it.ignoreUnknownKeys = true
                it.isLenient = true
                it.coerceInputValues = true
            }
            Unit
        }
        23 -> {
            (o as JsonBuilder).let {
                it.ignoreUnknownKeys = true
                it.isLenient = true
            }
            Unit
        }
        // The connect limit is 45 s against a 15 s request limit, and the socket timeout keeps its
        // default.
        24 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 15000L
                it.connectTimeoutMillis = 45000L
            }
            Unit
        }
        // In this chain, kind 26 builds lenient Json from kind 28. Kind 27 gives the shortest
        // limits in this class: 10 s per request and 15 s for connect and socket.
        25 -> {
            (o as HttpClientConfig<*>).let {
                it.install(ContentNegotiation) { NetworkConfigBlock(26).invoke(this) }
                it.install(HttpTimeout) { NetworkConfigBlock(27).invoke(this) }
            }
            Unit
        }
        26 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = NetworkConfigBlock(28) as JsonBuilder.() -> Unit))
            Unit
        }
        27 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 10000L
                it.connectTimeoutMillis = 15000L
                it.socketTimeoutMillis = 15000L
            }
            Unit
        }
        28 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.isLenient = true }
            Unit
        }
        else -> {
            (o as HttpClientConfig<*>).let {
                // Only this branch installs a third block, the UserAgent plugin.
                it.install(ContentNegotiation) { ClientSetupBlock(0).invoke(this) }
                // These ClientSetupBlock steps give lenient JSON and 15 s for all three timeouts.
                // Every kind outside 0 to 28, negative ones included, reaches this branch, so o
                // must then be an HttpClientConfig or the cast throws.
                it.install(HttpTimeout) { ClientSetupBlock(1).invoke(this) }
                it.install(UserAgent) { ClientSetupBlock(2).invoke(this) }
            }
            Unit
        }
    }
}
