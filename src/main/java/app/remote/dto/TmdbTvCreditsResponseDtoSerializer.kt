/*
 * Converts TmdbTvCreditsResponseDto to and from a structure with a single optional element, cast,
 * at index 0. The list is handled by the serializer stored at
 * TmdbTvCreditsResponseDto.serializers[0]. Encoding skips an empty list unless defaults are
 * requested, and decoding loops over the reported element indices until the decoder signals
 * completion.
 */
package app.remote.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TmdbTvCreditsResponseDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<TmdbTvCreditsResponseDto> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.dortedor.lovercast.data.remote.dto.TmdbTvCreditsResponseDto",
    ) { element("cast", TmdbTvCreditsResponseDto.serializers[0].descriptor, isOptional = true) }

    override fun serialize(encoder: Encoder, value: TmdbTvCreditsResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // An empty cast list is the default and is only written when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.cast != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor,
                0,
                TmdbTvCreditsResponseDto.serializers[0] as KSerializer<List<Any?>>,
                value.cast,
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TmdbTvCreditsResponseDto {
        val input = decoder.beginStructure(descriptor)
        // Stays null when the input has no cast key, which the return below turns into an empty
        // list.
        var cast: List<*>? = null
        mainLoop@ while (true) {
            // Any index other than 0 or DECODE_DONE is an element this descriptor does not
            // declare, and it is rejected with a SerializationException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> cast = input.decodeSerializableElement(
                    descriptor,
                    0,
                    TmdbTvCreditsResponseDto.serializers[0] as KSerializer<List<Any?>>,
                    cast,
                )
                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // The unchecked cast assumes that serializers[0] decodes TmdbCastMemberDto items.
        @Suppress("UNCHECKED_CAST")
        return TmdbTvCreditsResponseDto((cast ?: emptyList<TmdbCastMemberDto>()) as List<TmdbCastMemberDto>)
    }

    /**
     * Child serializers must be listed in descriptor index order; here there is only the cast
     * list.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(TmdbTvCreditsResponseDto.serializers[0])
    }
}
