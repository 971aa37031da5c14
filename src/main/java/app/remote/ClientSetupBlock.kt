/*
 * Holds Ktor client and kotlinx JSON setup steps in one function object, and kind picks the step.
 * Kinds 0, 1 and 2 are single plugin blocks: JSON negotiation built with kind 3, timeouts of 15
 * seconds each, and a fixed user agent. Kinds 4, 8 and 12 each set up a whole client. Each
 * installs ContentNegotiation and HttpTimeout through the next two kinds, and the first of those
 * builds its Json with the third. All three chains end in the same settings. A kind above 15
 * leaves o untouched and returns Unit.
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

// Configuration lambdas selected by [kind].
class ClientSetupBlock(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        // The instance is cast to a JsonBuilder receiver lambda and handed to Json(). Its Unit
        // result fits that type, and kind 3 then sets the builder flags.
        0 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = ClientSetupBlock(3) as JsonBuilder.() -> Unit))
            Unit
        }
        // All three timeouts are 15 000 ms: the whole request, connection setup, and the idle gap
        // between packets.
        1 -> {
            (o as HttpTimeoutConfig).let { it.requestTimeoutMillis = 15000L; it.connectTimeoutMillis = 15000L; it.socketTimeoutMillis = 15000L }
            Unit
        }
        2 -> {
            (o as UserAgentConfig).agent = "IPTVSmartersPro"
            Unit
        }
        // ignoreUnknownKeys skips JSON keys that have no matching property instead of failing.
        // isLenient accepts loosely quoted input.
        3 -> {
            (o as JsonBuilder).let { it.ignoreUnknownKeys = true; it.isLenient = true }
            Unit
        }
        // install runs its block with the plugin's config as receiver, so this is that config and
        // passes the cast in the nested kind.
        4 -> {
            (o as HttpClientConfig<*>).let {
                it.install(ContentNegotiation) { ClientSetupBlock(5).invoke(this) }
                it.install(HttpTimeout) { ClientSetupBlock(6).invoke(this) }
            }
            Unit
        }
        5 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = ClientSetupBlock(7) as JsonBuilder.() -> Unit))
            Unit
        }
        // The request is capped at 30 s, and connect and socket idle time at 60 s each. Kinds 10
        // and 14 repeat these values.
        6 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 30000L
                it.connectTimeoutMillis = 60000L
                it.socketTimeoutMillis = 60000L
            }
            Unit
        }
        // Beyond kind 3, coerceInputValues turns a null for a non-null property, or an unknown
        // enum value, into the property's default.
        7 -> {
            (o as JsonBuilder).let {
                it.ignoreUnknownKeys = true
                it.isLenient = true
                it.coerceInputValues = true
            }
            Unit
        }
        8 -> {
            (o as HttpClientConfig<*>).let {
                it.install(ContentNegotiation) { ClientSetupBlock(9).invoke(this) }
                it.install(HttpTimeout) { ClientSetupBlock(10).invoke(this) }
            }
            Unit
        }
        9 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = ClientSetupBlock(11) as JsonBuilder.() -> Unit))
            Unit
        }
        10 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 30000L
                it.connectTimeoutMillis = 60000L
                it.socketTimeoutMillis = 60000L
            }
            Unit
        }
        11 -> {
            (o as JsonBuilder).let {
                it.ignoreUnknownKeys = true
                it.isLenient = true
                it.coerceInputValues = true
            }
            Unit
        }
        12 -> {
            (o as HttpClientConfig<*>).let {
                it.install(ContentNegotiation) { ClientSetupBlock(13).invoke(this) }
                it.install(HttpTimeout) { ClientSetupBlock(14).invoke(this) }
            }
            Unit
        }
        13 -> {
            (o as ContentNegotiationConfig).json(Json(builderAction = ClientSetupBlock(15) as JsonBuilder.() -> Unit))
            Unit
        }
        14 -> {
            (o as HttpTimeoutConfig).let {
                it.requestTimeoutMillis = 30000L
                it.connectTimeoutMillis = 60000L
                it.socketTimeoutMillis = 60000L
            }
            Unit
        }
        15 -> {
            (o as JsonBuilder).let {
                it.ignoreUnknownKeys = true
                it.isLenient = true
                it.coerceInputValues = true
            }
            Unit
        }
        else -> Unit
    }
}
