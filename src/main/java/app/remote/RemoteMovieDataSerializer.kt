/*
 * Hand-written serializer that maps RemoteMovieData to and from a twelve-element structure keyed
 * by snake_case names such as category_id and tmdb_rating. The descriptor fixes each element's
 * index. serialize, deserialize and childSerializers all address elements by those same indices,
 * so all three must be changed together when a field is added or moved. Only id and name are
 * required: the five string fields fall back to empty strings and the five nullable fields fall
 * back to null. The file-level suppression lets the object implement the library's internal
 * GeneratedSerializer interface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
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

/**
 * Kotlinx Serialization para RemoteMovieData.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RemoteMovieDataSerializer : GeneratedSerializer<RemoteMovieData> {
    /**
     * Element order defines indices 0 to 11; the descriptor's serial name is the name reported in
     * MissingFieldException.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.dortedor.lovercast.data.remote.RemoteMovieData") {
        element<String>("id")
        element<String>("name")
        // Optional but not nullable, so a missing key becomes an empty string when decoded, while
        // the descriptor declares no null for it.
        element<String>("category_id", isOptional = true)
        element<String>("poster_url", isOptional = true)
        element<String>("stream_url", isOptional = true)
        element<String>("rating", isOptional = true)
        element<String>("year", isOptional = true)
        // The last five elements are both optional and nullable, so a key may be absent or hold
        // null.
        element<Double?>("tmdb_rating", isOptional = true)
        element<String?>("filmaffinity_id", isOptional = true)
        element<Double?>("filmaffinity_rating", isOptional = true)
        element<Int?>("filmaffinity_votes", isOptional = true)
        element<String?>("overview", isOptional = true)
    }

    /**
     * id and name are written unconditionally; every other field is written only if it differs
     * from its default or the format asks for defaults.
     */
    override fun serialize(encoder: Encoder, value: RemoteMovieData) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            // shouldEncodeElementDefault is true when the format is configured to encode defaults,
            // such as Json with encodeDefaults; otherwise a categoryId equal to its default is
            // left out of the output.
            if (shouldEncodeElementDefault(descriptor, 2) || value.categoryId != "") {
                encodeStringElement(descriptor, 2, value.categoryId)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.posterUrl != "") {
                encodeStringElement(descriptor, 3, value.posterUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.streamUrl != "") {
                encodeStringElement(descriptor, 4, value.streamUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.rating != "") {
                encodeStringElement(descriptor, 5, value.rating)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.year != "") {
                encodeStringElement(descriptor, 6, value.year)
            }
            // Nullable fields go through encodeNullableSerializableElement so that, when defaults
            // are requested, a null is written explicitly.
            if (shouldEncodeElementDefault(descriptor, 7) || value.tmdbRating != null) {
                encodeNullableSerializableElement(descriptor, 7, Double.serializer(), value.tmdbRating)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.filmaffinityId != null) {
                encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.filmaffinityId)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.filmaffinityRating != null) {
                encodeNullableSerializableElement(descriptor, 9, Double.serializer(), value.filmaffinityRating)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.filmaffinityVotes != null) {
                encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.filmaffinityVotes)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.overview != null) {
                encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.overview)
            }
        }
    }

    /**
     * Reads elements in whatever order the decoder yields them and builds the object once the
     * decoder reports DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): RemoteMovieData {
        return decoder.decodeStructure(descriptor) {
            // All locals start as null so that absent keys can be replaced with defaults after the
            // loop.
            var id: String? = null
            var name: String? = null
            var categoryId: String? = null
            var posterUrl: String? = null
            var streamUrl: String? = null
            var rating: String? = null
            var year: String? = null
            var tmdbRating: Double? = null
            var filmaffinityId: String? = null
            var filmaffinityRating: Double? = null
            var filmaffinityVotes: Int? = null
            var overview: String? = null
            // Bit i records that element i was read. For example, input with only id, name and
            // year gives 0x1 or 0x2 or 0x40 = 0x43.
            var decodedMask = 0

            // If an index repeats, the later value overwrites the earlier one because each branch
            // simply reassigns its variable.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> { id = decodeStringElement(descriptor, 0); decodedMask = decodedMask or 0x1 }
                    1 -> { name = decodeStringElement(descriptor, 1); decodedMask = decodedMask or 0x2 }
                    2 -> { categoryId = decodeStringElement(descriptor, 2); decodedMask = decodedMask or 0x4 }
                    3 -> { posterUrl = decodeStringElement(descriptor, 3); decodedMask = decodedMask or 0x8 }
                    4 -> { streamUrl = decodeStringElement(descriptor, 4); decodedMask = decodedMask or 0x10 }
                    5 -> { rating = decodeStringElement(descriptor, 5); decodedMask = decodedMask or 0x20 }
                    6 -> { year = decodeStringElement(descriptor, 6); decodedMask = decodedMask or 0x40 }
                    // The current value is passed as the previous value; it is null unless the key
                    // already appeared.
                    7 -> { tmdbRating = decodeNullableSerializableElement(descriptor, 7, Double.serializer(), tmdbRating); decodedMask = decodedMask or 0x80 }
                    8 -> { filmaffinityId = decodeNullableSerializableElement(descriptor, 8, String.serializer(), filmaffinityId); decodedMask = decodedMask or 0x100 }
                    9 -> { filmaffinityRating = decodeNullableSerializableElement(descriptor, 9, Double.serializer(), filmaffinityRating); decodedMask = decodedMask or 0x200 }
                    10 -> { filmaffinityVotes = decodeNullableSerializableElement(descriptor, 10, Int.serializer(), filmaffinityVotes); decodedMask = decodedMask or 0x400 }
                    11 -> { overview = decodeNullableSerializableElement(descriptor, 11, String.serializer(), overview); decodedMask = decodedMask or 0x800 }
                    // DECODE_DONE ends the loop. Any index outside 0 to 11 fails with
                    // UnknownFieldException instead of being skipped.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // "id" y "name" son obligatorios; el resto toma su valor por defecto
            if ((decodedMask and 0x1) == 0) throw MissingFieldException("id", descriptor.serialName)
            // With input holding only id and year, the mask is 0x41, and 0x41 and 0x2 is 0, so
            // decoding fails on name.
            if ((decodedMask and 0x2) == 0) throw MissingFieldException("name", descriptor.serialName)
            // The !! on id and name cannot fail, because both mask bits were checked above.
            RemoteMovieData(
                id = id!!,
                name = name!!,
                categoryId = categoryId ?: "",
                posterUrl = posterUrl ?: "",
                streamUrl = streamUrl ?: "",
                rating = rating ?: "",
                year = year ?: "",
                tmdbRating = tmdbRating,
                filmaffinityId = filmaffinityId,
                filmaffinityRating = filmaffinityRating,
                filmaffinityVotes = filmaffinityVotes,
                overview = overview
            )
        }
    }

    /**
     * One serializer per descriptor index, in the same order; the last five are nullable to match
     * the optional nullable elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer().nullable,
        String.serializer().nullable,
        Double.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable
    )
}
