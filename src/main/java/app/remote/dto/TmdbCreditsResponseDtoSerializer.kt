/*
 * Reads and writes a credits response holding optional cast and crew lists. Both element
 * serializers are taken from TmdbCreditsResponseDto.childSerializers at indexes 0 and 1, so the
 * descriptor, childSerializers and the decode and encode paths all share one index order.
 */
package app.remote.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object TmdbCreditsResponseDtoSerializer : GeneratedSerializer<TmdbCreditsResponseDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.TmdbCreditsResponseDto") {
            element("cast", TmdbCreditsResponseDto.childSerializers[0].descriptor, isOptional = true)
            element("crew", TmdbCreditsResponseDto.childSerializers[1].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TmdbCreditsResponseDto.childSerializers[0],
        TmdbCreditsResponseDto.childSerializers[1]
    )

    /**
     * An absent cast or crew key leaves its slot null, and that slot then becomes an empty list.
     * Passing the current list back into decodeSerializableElement lets a repeated key be decoded
     * with the earlier value available. Any index past 1 raises SerializationException.
     */
    override fun deserialize(decoder: Decoder): TmdbCreditsResponseDto = decoder.decodeStructure(descriptor) {
        val serializers = TmdbCreditsResponseDto.childSerializers
        var cast: List<TmdbCastMemberDto>? = null
        var crew: List<TmdbCastMemberDto>? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> cast = decodeSerializableElement(descriptor, 0, serializers[0], cast)
                1 -> crew = decodeSerializableElement(descriptor, 1, serializers[1], crew)
                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        TmdbCreditsResponseDto(
            cast = cast ?: emptyList(),
            crew = crew ?: emptyList()
        )
    }

    /**
     * The comparison with emptyList is by content, so any empty list counts as the default and is
     * omitted unless shouldEncodeElementDefault is true. For example, a one-member cast is written
     * while an empty crew is left out, and the empty crew decodes back as an empty list.
     */
    override fun serialize(encoder: Encoder, value: TmdbCreditsResponseDto) =
        encoder.encodeStructure(descriptor) {
            val serializers = TmdbCreditsResponseDto.childSerializers
            if (shouldEncodeElementDefault(descriptor, 0) || value.cast != emptyList<TmdbCastMemberDto>()) {
                encodeSerializableElement(descriptor, 0, serializers[0], value.cast)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.crew != emptyList<TmdbCastMemberDto>()) {
                encodeSerializableElement(descriptor, 1, serializers[1], value.crew)
            }
        }
}
