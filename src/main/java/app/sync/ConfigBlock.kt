/*
 * Runs one of many small functions, picked by the integer kind, behind a single function type.
 * Depending on kind, it turns a regex match into replacement text, picks or filters pair values,
 * adds serial descriptor elements, formats a byte, or fills a Ktor or Json configuration. Each
 * call casts its argument to the type its branch expects, so pairing a kind with the wrong
 * argument throws ClassCastException. Kinds 17, 23 and 26 install plugins configured by further
 * ConfigBlock instances, and 18 and 27 build Json from yet another one.
 */
package app.sync

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject

/** Shared callback for regex replacements, filters and Ktor/JSON configuration blocks, selected by [kind]. */
class ConfigBlock(val kind: Int) : (Any?) -> Any? {

    /**
     * The casts to receiver function types work because an extension lambda type is an ordinary
     * one-argument function at runtime, so this object can be passed wherever a configuration
     * block with a receiver is expected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // Decodes a numeric character reference (decimal, or hexadecimal when prefixed with "x")
                val match = obj as MatchResult
                val digits = match.groupValues[1]
                // Only a lowercase x marks hex, because ignoreCase is false; a group such as "X41"
                // fails both parses, so the match comes back unchanged.
                val number = if (digits.startsWith("x", false)) {
                    digits.drop(1).toIntOrNull(16)
                } else {
                    digits.toIntOrNull()
                }
                // Zero, negative numbers, values from 1114112 up and unparsable digits all return
                // the original matched text.
                number?.takeIf { it in 1 until 1114112 }?.let { codePoint ->
                    if (codePoint <= 65535) {
                        codePoint.toChar().toString()
                    } else {
                        // Encode as a surrogate pair
                        val offset = codePoint - 65536
                        // For code point 128512 the offset is 62976, giving 55296 + 61 = 55357 for
                        // the high unit and 56320 + 512 = 56832 for the low unit.
                        String(charArrayOf(((offset shr 10) + 55296).toChar(), ((offset and 0x3ff) + 56320).toChar()))
                    }
                } ?: match.value
            }

            1 -> (obj as Pair<*, *>).first

            2 -> (obj as Pair<*, *>).second

            3 -> {
                val match = obj as MatchResult
                val first = match.groupValues[1]
                val second = match.groupValues[2]
                // Groups ("abcd", "") yield "abcd", while ("abc", "") or ("abcd", "x") keep the
                // whole match; kind 4 applies the same rule.
                if (second.length != 0 || first.length <= 3) match.value else first
            }

            4 -> {
                val match = obj as MatchResult
                val first = match.groupValues[1]
                val second = match.groupValues[2]
                if (second.length != 0 || first.length <= 3) match.value else first
            }

            5 -> {
                // The first component is ignored and the result is a Boolean, so a score of 0.62
                // passes and 0.61 fails; a non-Number score throws, and kind 6 is identical.
                val (_, score) = obj as Pair<*, *>
                (score as Number).toDouble() >= 0.62
            }

            6 -> {
                val (_, score) = obj as Pair<*, *>
                (score as Number).toDouble() >= 0.62
            }

            7 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                // Elements get indexes in the order they are added, so "phx_ref" is index 0 and
                // "state" is index 1.
                builder.element("phx_ref", String.serializer().descriptor)
                builder.element("state", JsonObject.serializer().descriptor)
                Unit
            }

            8 -> {
                obj as WebSockets.Config
                Unit
            }

            // Java's formatter treats a negative byte as unsigned, so -1 becomes "ff" and 10
            // becomes "0a".
            9 -> String.format("%02x", obj as Byte)

            10 -> {
                val builder = obj as JsonBuilder
                // Combines lenient parsing with writing nulls and default values and indented
                // output.
                builder.explicitNulls = true
                builder.isLenient = true
                builder.encodeDefaults = true
                builder.prettyPrint = true
                Unit
            }

            11 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            12 -> {
                // HttpTimeout values are milliseconds, here an 8 s request limit and a 10 s
                // connect limit with no socket limit; kind 16 sets the same values.
                val timeout = obj as HttpTimeoutConfig
                timeout.requestTimeoutMillis = 8000L
                timeout.connectTimeoutMillis = 10000L
                Unit
            }

            13 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }

            14 -> {
                val timeout = obj as HttpTimeoutConfig
                timeout.requestTimeoutMillis = 15000L
                timeout.connectTimeoutMillis = 25000L
                Unit
            }

            15 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                // With explicitNulls off, null properties are left out when encoding, and absent
                // keys may decode to null.
                builder.explicitNulls = false
                Unit
            }

            16 -> {
                val timeout = obj as HttpTimeoutConfig
                timeout.requestTimeoutMillis = 8000L
                timeout.connectTimeoutMillis = 10000L
                Unit
            }

            17 -> {
                val config = obj as HttpClientConfig<*>
                // ContentNegotiation takes its JSON setup from kind 18, and HttpTimeout takes its
                // limits from kind 19.
                config.install(ContentNegotiation, ConfigBlock(18) as ContentNegotiationConfig.() -> Unit)
                config.install(HttpTimeout, ConfigBlock(19) as HttpTimeoutConfig.() -> Unit)
                Unit
            }

            18 -> {
                val negotiation = obj as ContentNegotiationConfig
                negotiation.json(Json(builderAction = ConfigBlock(20) as JsonBuilder.() -> Unit))
                Unit
            }

            19 -> {
                val timeout = obj as HttpTimeoutConfig
                // One 15 s value is shared by the request, connect and socket timeouts.
                val millis = 15000L
                timeout.requestTimeoutMillis = millis
                timeout.connectTimeoutMillis = millis
                timeout.socketTimeoutMillis = millis
                Unit
            }

            20 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                // coerceInputValues makes an invalid or null value for a non-null property with a
                // default fall back to that default instead of failing.
                builder.coerceInputValues = true
                Unit
            }

            21 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            22 -> {
                val timeout = obj as HttpTimeoutConfig
                timeout.requestTimeoutMillis = 15000L
                timeout.connectTimeoutMillis = 20000L
                Unit
            }

            23 -> {
                val config = obj as HttpClientConfig<*>
                // This client gets its timeouts from kind 24 and a fixed User-Agent header from
                // kind 25, but no content negotiation.
                config.install(HttpTimeout, ConfigBlock(24) as HttpTimeoutConfig.() -> Unit)
                config.install(UserAgent, ConfigBlock(25) as UserAgentConfig.() -> Unit)
                Unit
            }

            24 -> {
                val timeout = obj as HttpTimeoutConfig
                timeout.requestTimeoutMillis = 30000L
                val millis = 60000L
                timeout.connectTimeoutMillis = millis
                timeout.socketTimeoutMillis = millis
                Unit
            }

            25 -> {
                val userAgent = obj as UserAgentConfig
                userAgent.agent = "IPTVSmartersPro"
                Unit
            }

            26 -> {
                val config = obj as HttpClientConfig<*>
                // Built like kind 17, but the JSON options come through 27 from the last branch,
                // because kind 29 is not listed, and 28 sets a 10 s request limit and a 15 s
                // connect limit.
                config.install(ContentNegotiation, ConfigBlock(27) as ContentNegotiationConfig.() -> Unit)
                config.install(HttpTimeout, ConfigBlock(28) as HttpTimeoutConfig.() -> Unit)
                Unit
            }

            27 -> {
                val negotiation = obj as ContentNegotiationConfig
                negotiation.json(Json(builderAction = ConfigBlock(29) as JsonBuilder.() -> Unit))
                Unit
            }

            28 -> {
                val timeout = obj as HttpTimeoutConfig
                timeout.requestTimeoutMillis = 10000L
                timeout.connectTimeoutMillis = 15000L
                Unit
            }

            else -> {
                // Reached by kind 29 and by any other unlisted kind, negative ones included.
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
        }
    }
}
