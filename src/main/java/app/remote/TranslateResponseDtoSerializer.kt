/*
 * Converts TranslateResponseDto to and from a structure with one optional, nullable element,
 * translated_text. Decoding yields null when the element is absent or explicitly null, and it
 * rejects any other field. Encoding skips the element when its value is null, unless the format
 * asks for default values to be encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TranslateResponseDtoSerializer : GeneratedSerializer<TranslateResponseDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.TranslationService.TranslateResponseDto") {
            // isOptional lets input leave out translated_text without a missing-field error.
            element("translated_text", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): TranslateResponseDto {
        val input = decoder.beginStructure(descriptor)
        // Staying null doubles as the result when the element never appears.
        var translatedText: String? = null
        var reading = true
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    translatedText =
                        input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), translatedText)
                }

                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }

                else -> {
                    // Any field other than translated_text ends decoding with this exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return TranslateResponseDto(translatedText = translatedText)
    }

    override fun serialize(encoder: Encoder, value: TranslateResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // Null is treated as the default value. So with translatedText null and defaults not
        // encoded, the output is an empty structure. A non-null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.translatedText != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.translatedText
            )
        }
        output.endStructure(descriptor)
    }
}
