/*
 * Converts a series entry to and from XtreamSeriesDto. Every element is optional, so even an empty
 * structure decodes: series_id falls back to 0, name falls back to an empty string, and the rest
 * fall back to null. Element indexes are fixed by the descriptor order and shared by
 * childSerializers and both directions. Encoding mirrors this by writing each element only when it
 * differs from that default or the format requests defaults.
 */
package app.remote.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object XtreamSeriesDtoSerializer : GeneratedSerializer<XtreamSeriesDto> {
    /**
     * The release date key is spelled releaseDate, unlike the snake_case keys beside it.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.XtreamSeriesDto") {
            element<Int>("series_id", isOptional = true)
            element<String>("name", isOptional = true)
            element<String?>("cover", isOptional = true)
            element<String?>("category_id", isOptional = true)
            element<String?>("rating", isOptional = true)
            element<String?>("releaseDate", isOptional = true)
            element<String?>("last_modified", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * seriesId starts at 0, so an absent series_id leaves 0 rather than failing. name starts null
     * so that the empty-string fallback can be applied after the loop.
     */
    override fun deserialize(decoder: Decoder): XtreamSeriesDto = decoder.decodeStructure(descriptor) {
        var seriesId = 0
        var name: String? = null
        var cover: String? = null
        var categoryId: String? = null
        var rating: String? = null
        var releaseDate: String? = null
        var lastModified: String? = null
        // Elements are read in input order until DECODE_DONE, and an index past 6 raises
        // SerializationException. Each nullable read receives the slot's current value.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> seriesId = decodeIntElement(descriptor, 0)
                1 -> name = decodeStringElement(descriptor, 1)
                2 -> cover = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, cover)
                3 -> categoryId = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, categoryId)
                4 -> rating = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, rating)
                5 -> releaseDate = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, releaseDate)
                6 -> lastModified = decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, lastModified)
                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        // No field here throws MissingFieldException. A payload holding only series_id 5 yields
        // seriesId 5, name "" and null for the five remaining string fields.
        XtreamSeriesDto(
            seriesId = seriesId,
            name = name ?: "",
            cover = cover,
            categoryId = categoryId,
            rating = rating,
            releaseDate = releaseDate,
            lastModified = lastModified,
        )
    }

    /**
     * When defaults are not requested, seriesId 0 and name "" are skipped, so a DTO holding only
     * defaults encodes as an empty structure and decodes back to the same defaults. Example:
     * seriesId 12 with a cover and no other values writes just series_id and cover.
     */
    override fun serialize(encoder: Encoder, value: XtreamSeriesDto) =
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.seriesId != 0) {
                encodeIntElement(descriptor, 0, value.seriesId)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.cover != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.cover)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.categoryId != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.categoryId)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.rating != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.rating)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.releaseDate != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.releaseDate)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.lastModified != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.lastModified)
            }
        }
}
