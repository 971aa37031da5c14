@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TranslateRequestDtoSerializer : GeneratedSerializer<TranslateRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.TranslationService.TranslateRequestDto", this, 2,
    ).apply {
        // Only text is non-optional. Input lacking it is rejected in deserialize; a missing
        // target takes the class's default.
        addElement("text", false)
        addElement("target", true)
    }

    override fun serialize(encoder: Encoder, value: TranslateRequest) {
        val composite = encoder.beginStructure(descriptor)
        // Both fields are always written: target's default is encoded too (@EncodeDefault).
        composite.encodeStringElement(descriptor, 0, value.text)
        composite.encodeStringElement(descriptor, 1, value.target)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TranslateRequest {
        // Nulls here mean the key has not been seen yet. The properties themselves are non-null
        // Strings.
        var text: String? = null
        var target: String? = null
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> text = composite.decodeStringElement(descriptor, index)
                1 -> target = composite.decodeStringElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // A missing text throws MissingFieldException with the field name and serial name. For
        // example, input with only "target" fails on "text"; input with only "text" gets "es".
        return TranslateRequest(
            text = text ?: throw MissingFieldException("text", descriptor.serialName),
            target = target ?: "es",
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )
}
