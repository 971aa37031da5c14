/*
 * Converts a cached rating entry to and from any kotlinx.serialization format by hand, using nine
 * snake_case element names. The descriptor fixes each element's index, and childSerializers,
 * deserialize and serialize all rely on those same indexes, so the three must change together.
 * Decoding collects whatever elements arrive, in any order, and then builds the DTO. It fails when
 * either of the two required keys is absent and fills defaults for the rest. Encoding always
 * writes the required keys and writes each optional one only when it differs from its default or
 * the format asks for defaults.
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
object FaCacheEntryDtoSerializer : GeneratedSerializer<FaCacheEntryDto> {
    /**
     * An element's position here is the index used everywhere below. Only title_key and
     * filmaffinity_id lack isOptional, so a format may skip the other seven.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.dto.FaCacheEntryDto") {
            element<String>("title_key")
            element<String>("filmaffinity_id")
            element<String>("media_type", isOptional = true)
            element<Double?>("rating", isOptional = true)
            element<Int?>("votes", isOptional = true)
            element<String?>("imdb_id", isOptional = true)
            element<Double?>("imdb_rating", isOptional = true)
            element<Int?>("imdb_votes", isOptional = true)
            element<Long?>("imdb_checked_at", isOptional = true)
        }

    /**
     * This follows the same order as the descriptor. media_type uses a non-null string serializer
     * even though it is optional, because its absent value is filled in with a string rather than
     * left null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        Double.serializer().nullable,
        Int.serializer().nullable,
        Long.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): FaCacheEntryDto = decoder.decodeStructure(descriptor) {
        // Every slot starts as null, so after the loop a null slot means its key never appeared
        // (or a nullable key arrived as null).
        var titleKey: String? = null
        var filmaffinityId: String? = null
        var mediaType: String? = null
        var rating: Double? = null
        var votes: Int? = null
        var imdbId: String? = null
        var imdbRating: Double? = null
        var imdbVotes: Int? = null
        var imdbCheckedAt: Long? = null
        // decodeElementIndex yields the index of each element found in the input until
        // DECODE_DONE. Any index outside 0..8 is rejected with SerializationException. Each
        // nullable read is passed the slot's current value, so a repeated key is decoded with the
        // earlier value available.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> titleKey = decodeStringElement(descriptor, 0)
                1 -> filmaffinityId = decodeStringElement(descriptor, 1)
                // media_type is read with the non-null string reader, unlike the nullable elements
                // after it.
                2 -> mediaType = decodeStringElement(descriptor, 2)
                3 -> rating = decodeNullableSerializableElement(descriptor, 3, Double.serializer().nullable, rating)
                4 -> votes = decodeNullableSerializableElement(descriptor, 4, Int.serializer().nullable, votes)
                5 -> imdbId = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, imdbId)
                6 -> imdbRating = decodeNullableSerializableElement(descriptor, 6, Double.serializer().nullable, imdbRating)
                7 -> imdbVotes = decodeNullableSerializableElement(descriptor, 7, Int.serializer().nullable, imdbVotes)
                8 -> imdbCheckedAt = decodeNullableSerializableElement(descriptor, 8, Long.serializer().nullable, imdbCheckedAt)
                else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
            }
        }
        // A missing title_key or filmaffinity_id throws MissingFieldException naming the key and
        // this descriptor's serial name. An absent media_type becomes "movie", and absent nullable
        // fields stay null.
        FaCacheEntryDto(
            titleKey = titleKey ?: throw MissingFieldException("title_key", descriptor.serialName),
            filmaffinityId = filmaffinityId ?: throw MissingFieldException("filmaffinity_id", descriptor.serialName),
            mediaType = mediaType ?: "movie",
            rating = rating,
            votes = votes,
            imdbId = imdbId,
            imdbRating = imdbRating,
            imdbVotes = imdbVotes,
            imdbCheckedAt = imdbCheckedAt,
        )
    }

    /**
     * Each optional element is skipped when it holds its default ("movie" or null), unless
     * shouldEncodeElementDefault reports that the format wants defaults. Example: mediaType "tv"
     * with every nullable field null writes only title_key, filmaffinity_id and media_type. A
     * mediaType of "movie" is omitted and still decodes back to "movie".
     */
    override fun serialize(encoder: Encoder, value: FaCacheEntryDto) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.titleKey)
            encodeStringElement(descriptor, 1, value.filmaffinityId)
            if (shouldEncodeElementDefault(descriptor, 2) || value.mediaType != "movie") {
                encodeStringElement(descriptor, 2, value.mediaType)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.rating != null) {
                encodeNullableSerializableElement(descriptor, 3, Double.serializer().nullable, value.rating)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.votes != null) {
                encodeNullableSerializableElement(descriptor, 4, Int.serializer().nullable, value.votes)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.imdbId != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.imdbId)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.imdbRating != null) {
                encodeNullableSerializableElement(descriptor, 6, Double.serializer().nullable, value.imdbRating)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.imdbVotes != null) {
                encodeNullableSerializableElement(descriptor, 7, Int.serializer().nullable, value.imdbVotes)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.imdbCheckedAt != null) {
                encodeNullableSerializableElement(descriptor, 8, Long.serializer().nullable, value.imdbCheckedAt)
            }
        }
}
