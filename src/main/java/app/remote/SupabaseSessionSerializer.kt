/*
 * Converts a SupabaseSession to and from four optional elements: the two tokens, the token type,
 * and a nested user encoded by SupabaseUserSerializer. Deserialize reads elements in whatever
 * order the decoder gives them, marks each in a bitmask, and fills absent ones with class
 * defaults. Serialize writes elements in index order and skips those still at their default unless
 * the format asks for defaults. Because every element is optional, an empty object decodes to a
 * session with null tokens, a null user and token type "bearer".
 */
package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SupabaseSessionSerializer : GeneratedSerializer<SupabaseSession> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.SupabaseSession",
        this,
        4,
    ).also {
        // The element names use snake_case, so they differ from the Kotlin property names
        // accessToken, refreshToken and tokenType read in serialize.
        it.addElement("access_token", true)
        it.addElement("refresh_token", true)
        it.addElement("token_type", true)
        it.addElement("user", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order follows the descriptor: nullable token strings at 0 and 1, a non-null String for
        // token type at 2 and a nullable user at 3.
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            SupabaseUserSerializer.nullable,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SupabaseSession {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var field0: String? = null
        var field1: String? = null
        // Starts empty, but an absent token_type never returns this value because the mask check
        // replaces it with "bearer".
        var field2 = ""
        var field3: SupabaseUser? = null
        var shouldContinue = true
        while (shouldContinue) {
            // The loop ends when the decoder returns -1; an index beyond 3 raises
            // UnknownFieldException.
            when (
                val index = compositeDecoder.decodeElementIndex(descriptor)
            ) {
                -1 -> shouldContinue = false
                0 -> {
                    field0 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        field0,
                    )
                    seenMask = seenMask or 0x1
                }

                1 -> {
                    field1 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        field1,
                    )
                    seenMask = seenMask or 0x2
                }

                2 -> {
                    field2 = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }

                3 -> {
                    // An explicit null user element is accepted; it sets the bit for index 3 and
                    // leaves the user null.
                    field3 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        SupabaseUserSerializer,
                        field3,
                    )
                    seenMask = seenMask or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // A missing token type falls back to the class default.
        return SupabaseSession(
            field0,
            field1,
            if ((seenMask and 0x4) == 0) "bearer" else field2,
            field3,
        )
    }

    override fun serialize(encoder: Encoder, value: SupabaseSession) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val field0 = value.accessToken
        val field1 = value.refreshToken
        val field2 = value.tokenType
        val field3 = value.user
        // Null tokens are left out unless defaults are requested, so decoding the output yields
        // null again.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || field0 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), field0)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || field1 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), field1)
        }
        // A token type of "bearer" is omitted by default, while any other value is written because
        // the comparison is case-sensitive; for example "Bearer" with a capital is kept.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || field2 != "bearer") {
            compositeEncoder.encodeStringElement(descriptor, 2, field2)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || field3 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, SupabaseUserSerializer, field3)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
