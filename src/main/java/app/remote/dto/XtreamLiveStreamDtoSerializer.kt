/*
 * Converts XtreamLiveStreamDto to and from a six-element structure: stream_id as an int, name as a
 * string, and four nullable strings for stream_icon, category_id, category_name and
 * epg_channel_id. The descriptor's element order defines indices 0 to 5. The serialize calls, the
 * when branches in deserialize, the constructor call and childSerializers must all follow that
 * same order. Every element is optional, so decoding starts from local defaults and overwrites
 * only the keys that are present.
 */
package app.remote.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object XtreamLiveStreamDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<XtreamLiveStreamDto> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.dortedor.lovercast.data.remote.dto.XtreamLiveStreamDto",
    ) {
        // Marking every element optional lets a payload with, say, only stream_id and name decode,
        // leaving the other four fields null.
        element<Int>("stream_id", isOptional = true)
        element<String>("name", isOptional = true)
        element<String?>("stream_icon", isOptional = true)
        element<String?>("category_id", isOptional = true)
        element<String?>("category_name", isOptional = true)
        element<String?>("epg_channel_id", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: XtreamLiveStreamDto) {
        val output = encoder.beginStructure(descriptor)
        // Default values are only written when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.streamId != 0) {
            output.encodeIntElement(descriptor, 0, value.streamId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
            output.encodeStringElement(descriptor, 1, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.streamIcon != null) {
            // The nullable variant is needed because these fields may be null; a null value
            // reaches this call only when defaults are encoded.
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.streamIcon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.categoryId != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.categoryId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.categoryName != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.categoryName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.epgChannelId != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.epgChannelId)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): XtreamLiveStreamDto {
        val input = decoder.beginStructure(descriptor)
        // These starting values match the values serialize treats as defaults, so a structure
        // written without defaults decodes back to the same object.
        var streamId = 0
        var name = ""
        var streamIcon: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var epgChannelId: String? = null
        mainLoop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                // Each branch decodes with the current index, which equals the branch's constant,
                // so descriptor positions and branch numbers must stay aligned.
                0 -> streamId = input.decodeIntElement(descriptor, index)
                1 -> name = input.decodeStringElement(descriptor, index)
                // An explicit null and an absent key both leave streamIcon null.
                2 -> streamIcon = input.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    streamIcon,
                )

                3 -> categoryId = input.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    categoryId,
                )

                4 -> categoryName = input.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    categoryName,
                )

                5 -> epgChannelId = input.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    String.serializer(),
                    epgChannelId,
                )

                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return XtreamLiveStreamDto(streamId, name, streamIcon, categoryId, categoryName, epgChannelId)
    }

    /**
     * Entries follow descriptor indices 0 to 5, and the four nullable wrappers match the String?
     * elements declared in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }
}
