/*
 * Converts one credit between its twelve named elements and TmdbPersonCreditDto. It carries title,
 * original_title and release_date alongside name, original_name and first_air_date. Only id and
 * media_type are required: the nullable strings default to null, vote_count and vote_average
 * default to zero, and genre_ids defaults to an empty list. The descriptor's element order is the
 * index used by childSerializers, deserialize and serialize. genre_ids takes its serializer from
 * TmdbPersonCreditDto.childSerializers at index 11 in all three places.
 */
package app.remote.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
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
object TmdbPersonCreditDtoSerializer : GeneratedSerializer<TmdbPersonCreditDto> {
    /**
     * vote_count and vote_average are optional yet non-nullable, so their defaults are zeros
     * rather than null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.TmdbPersonCreditDto") {
            element<Int>("id")
            element<String>("media_type")
            element<String?>("title", isOptional = true)
            element<String?>("name", isOptional = true)
            element<String?>("original_title", isOptional = true)
            element<String?>("original_name", isOptional = true)
            element<String?>("release_date", isOptional = true)
            element<String?>("first_air_date", isOptional = true)
            element<String?>("poster_path", isOptional = true)
            element<Int>("vote_count", isOptional = true)
            element<Double>("vote_average", isOptional = true)
            element("genre_ids", TmdbPersonCreditDto.childSerializers[11].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        Double.serializer(),
        TmdbPersonCreditDto.childSerializers[11]
    )

    /**
     * The vote_count and vote_average slots start at 0 and 0.0, so an absent key simply keeps that
     * value. The other slots start null and are resolved after the loop.
     */
    override fun deserialize(decoder: Decoder): TmdbPersonCreditDto = decoder.decodeStructure(descriptor) {
        val serializers = TmdbPersonCreditDto.childSerializers
        var id: Int? = null
        var mediaType: String? = null
        var title: String? = null
        var name: String? = null
        var originalTitle: String? = null
        var originalName: String? = null
        var releaseDate: String? = null
        var firstAirDate: String? = null
        var posterPath: String? = null
        var voteCount = 0
        var voteAverage = 0.0
        var genreIds: List<Int>? = null
        // Elements are consumed in whatever order decodeElementIndex reports them until
        // DECODE_DONE. Any index past 11 raises SerializationException.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = decodeIntElement(descriptor, 0)
                1 -> mediaType = decodeStringElement(descriptor, 1)
                2 -> title = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, title)
                3 -> name = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, name)
                4 -> originalTitle = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, originalTitle)
                5 -> originalName = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, originalName)
                6 -> releaseDate = decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, releaseDate)
                7 -> firstAirDate = decodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, firstAirDate)
                8 -> posterPath = decodeNullableSerializableElement(descriptor, 8, String.serializer().nullable, posterPath)
                9 -> voteCount = decodeIntElement(descriptor, 9)
                10 -> voteAverage = decodeDoubleElement(descriptor, 10)
                11 -> genreIds = decodeSerializableElement(descriptor, 11, serializers[11], genreIds)
                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        // A missing id or media_type throws MissingFieldException. The checks run in that order,
        // so input lacking both reports id. A missing genre_ids becomes an empty list.
        TmdbPersonCreditDto(
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            mediaType = mediaType ?: throw MissingFieldException("media_type", descriptor.serialName),
            title = title,
            name = name,
            originalTitle = originalTitle,
            originalName = originalName,
            releaseDate = releaseDate,
            firstAirDate = firstAirDate,
            posterPath = posterPath,
            voteCount = voteCount,
            voteAverage = voteAverage,
            genreIds = genreIds ?: emptyList(),
        )
    }

    /**
     * id and media_type are always written. Each remaining element is written only when it differs
     * from its default or shouldEncodeElementDefault is true.
     */
    override fun serialize(encoder: Encoder, value: TmdbPersonCreditDto) =
        encoder.encodeStructure(descriptor) {
            val serializers = TmdbPersonCreditDto.childSerializers
            encodeIntElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.mediaType)
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.name != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.name)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.originalTitle != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.originalTitle)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.originalName != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.originalName)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.releaseDate != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.releaseDate)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.firstAirDate != null) {
                encodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, value.firstAirDate)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.posterPath != null) {
                encodeNullableSerializableElement(descriptor, 8, String.serializer().nullable, value.posterPath)
            }
            // Example: a voteCount of 0 is skipped and comes back as 0 on decode through the
            // slot's starting value, while a voteCount of 120 is written.
            if (shouldEncodeElementDefault(descriptor, 9) || value.voteCount != 0) {
                encodeIntElement(descriptor, 9, value.voteCount)
            }
            // The average is tested with compareTo against 0.0. An average of 7.5 is written,
            // while 0.0 is omitted unless defaults are requested and decodes back to 0.0.
            if (shouldEncodeElementDefault(descriptor, 10) || value.voteAverage.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 10, value.voteAverage)
            }
            // This is compared by content, so any empty genre list is treated as the default and
            // left out.
            if (shouldEncodeElementDefault(descriptor, 11) || value.genreIds != emptyList<Int>()) {
                encodeSerializableElement(descriptor, 11, serializers[11], value.genreIds)
            }
        }
}
