/*
 * Converts TmdbAlternativeTitlesDto to and from a structure with two optional list elements,
 * results and titles. The list serializers for both come from TmdbAlternativeTitlesDto.serializers
 * by index. The descriptor fixes index 0 to results and index 1 to titles, and serialize,
 * deserialize and childSerializers all rely on that same order. Decoding reads elements until the
 * decoder reports it is done, so the keys may come in any order and either may be absent.
 */
package app.remote.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TmdbAlternativeTitlesDtoSerializer : kotlinx.serialization.internal.GeneratedSerializer<TmdbAlternativeTitlesDto> {

    /**
     * Both elements are optional, so input that lacks either key still decodes; their descriptors
     * come from the same serializers entries that encoding uses.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.dortedor.lovercast.data.remote.dto.TmdbAlternativeTitlesDto",
    ) {
        element("results", TmdbAlternativeTitlesDto.serializers[0].descriptor, isOptional = true)
        element("titles", TmdbAlternativeTitlesDto.serializers[1].descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: TmdbAlternativeTitlesDto) {
        val output = encoder.beginStructure(descriptor)
        // Empty lists are the defaults and are only written when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.results != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor,
                0,
                TmdbAlternativeTitlesDto.serializers[0] as KSerializer<List<Any?>>,
                value.results,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.titles != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor,
                1,
                TmdbAlternativeTitlesDto.serializers[1] as KSerializer<List<Any?>>,
                value.titles,
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TmdbAlternativeTitlesDto {
        val input = decoder.beginStructure(descriptor)
        // Null marks an element not yet seen; the current value is also passed to
        // decodeSerializableElement as the previous value if the same key appears again.
        var results: List<*>? = null
        var titles: List<*>? = null
        mainLoop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> results = input.decodeSerializableElement(
                    descriptor,
                    0,
                    TmdbAlternativeTitlesDto.serializers[0] as KSerializer<List<Any?>>,
                    results,
                )

                1 -> titles = input.decodeSerializableElement(
                    descriptor,
                    1,
                    TmdbAlternativeTitlesDto.serializers[1] as KSerializer<List<Any?>>,
                    titles,
                )

                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // A key absent from the input becomes an empty list; the cast to List<TmdbAltTitleDto> is
        // unchecked and relies on serializers[0] and serializers[1] producing those items.
        @Suppress("UNCHECKED_CAST")
        return TmdbAlternativeTitlesDto((results ?: emptyList<TmdbAltTitleDto>()) as List<TmdbAltTitleDto>, (titles ?: emptyList<TmdbAltTitleDto>()) as List<TmdbAltTitleDto>)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(TmdbAlternativeTitlesDto.serializers[0], TmdbAlternativeTitlesDto.serializers[1])
    }
}
