/*
 * Converts RemoteSeriesData to and from any kotlinx.serialization format by walking twelve indexed
 * elements. The descriptor fixes each element's serial name and index. Serialize, deserialize and
 * childSerializers all rely on that same numbering, so adding or reordering a field means changing
 * all four places together. Serializing always writes id and name, and skips any other field that
 * still holds its default unless the format asks for defaults. Deserializing reads elements in
 * whatever order the input gives them, records which indices arrived in a bit mask, and hands that
 * mask to the RemoteSeriesData constructor with the decoded values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object RemoteSeriesDataSerializer : GeneratedSerializer<RemoteSeriesData> {
    /**
     * The element count 12 must equal the number of addElement calls below, and the position of
     * each call is the index used everywhere else in this object.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dortedor.lovercast.data.remote.RemoteSeriesData",
        RemoteSeriesDataSerializer,
        12
    ).apply {
        // Only id and name are non-optional; the true flag on the other ten lets the input omit
        // them.
        addElement("id", false)
        addElement("name", false)
        addElement("category_id", true)
        addElement("poster_url", true)
        addElement("rating", true)
        addElement("year", true)
        addElement("tmdb_rating", true)
        addElement("filmaffinity_rating", true)
        addElement("overview", true)
        addElement("season_count", true)
        addElement("episode_count", true)
        addElement("last_season", true)
    }
    /**
     * Fields are copied into locals first and then written strictly by index, so the output order
     * follows the descriptor rather than the order of the reads above.
     */
    override fun serialize(encoder: Encoder, value: RemoteSeriesData) {
        val output = encoder.beginStructure(descriptor)
        val id = value.id
        val lastSeason = value.lastSeason
        val episodeCount = value.episodeCount
        val seasonCount = value.seasonCount
        val overview = value.overview
        val filmaffinityRating = value.filmaffinityRating
        val tmdbRating = value.tmdbRating
        val year = value.year
        val rating = value.rating
        val posterUrl = value.posterUrl
        val categoryId = value.categoryId
        // Indices 0 and 1 are written unconditionally because the descriptor marks them required.
        output.encodeStringElement(descriptor, 0, id)
        output.encodeStringElement(descriptor, 1, value.name)
        // A field is skipped when it equals its default, here an empty string, unless
        // shouldEncodeElementDefault reports that the format encodes defaults. For example, a
        // blank categoryId disappears from the output under a format that leaves defaults out.
        if (output.shouldEncodeElementDefault(descriptor, 2) || categoryId != "") {
            output.encodeStringElement(descriptor, 2, categoryId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || posterUrl != "") {
            output.encodeStringElement(descriptor, 3, posterUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || rating != "") {
            output.encodeStringElement(descriptor, 4, rating)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || year != "") {
            output.encodeStringElement(descriptor, 5, year)
        }
        // From index 6 on the defaults are null, so these fields use the nullable element encoder
        // and can emit an explicit null when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 6) || tmdbRating != null) {
            output.encodeNullableSerializableElement(descriptor, 6, DoubleSerializer, tmdbRating)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || filmaffinityRating != null) {
            output.encodeNullableSerializableElement(descriptor, 7, DoubleSerializer, filmaffinityRating)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || overview != null) {
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, overview)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || seasonCount != null) {
            output.encodeNullableSerializableElement(descriptor, 9, IntSerializer, seasonCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || episodeCount != null) {
            output.encodeNullableSerializableElement(descriptor, 10, IntSerializer, episodeCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || lastSeason != null) {
            output.encodeNullableSerializableElement(descriptor, 11, IntSerializer, lastSeason)
        }
        output.endStructure(descriptor)
    }
    /**
     * Loops on decodeElementIndex until it returns -1, which ends the structure. Each index sets
     * bit 1 shl index in seenMask and stores the decoded value, so a key that appears twice keeps
     * the later value while its bit is set only once.
     */
    override fun deserialize(decoder: Decoder): RemoteSeriesData {
        val input = decoder.beginStructure(descriptor)
        val bitMask: Int
        var id: String? = null
        var name: String? = null
        var categoryId: String? = null
        var posterUrl: String? = null
        var rating: String? = null
        var year: String? = null
        var tmdbRating: Double? = null
        var filmaffinityRating: Double? = null
        var overview: String? = null
        var seasonCount: Int? = null
        var episodeCount: Int? = null
        var lastSeason: Int? = null
        // Tracks which elements were present: input holding only id, name and year gives 1 or 2 or
        // 32 = 35.
        var seenMask = 0
        var more = true
        while (more) {
            // Any index outside 0..11 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> more = false
                0 -> {
                    seenMask = seenMask or 1
                    id = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    seenMask = seenMask or 2
                    name = input.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    seenMask = seenMask or 4
                    categoryId = input.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    seenMask = seenMask or 8
                    posterUrl = input.decodeStringElement(descriptor, 3)
                }
                4 -> {
                    seenMask = seenMask or 16
                    rating = input.decodeStringElement(descriptor, 4)
                }
                5 -> {
                    seenMask = seenMask or 32
                    year = input.decodeStringElement(descriptor, 5)
                }
                6 -> {
                    seenMask = seenMask or 64
                    // The current value is passed in as the previous value for the nullable
                    // decoder, and the result then replaces it.
                    tmdbRating = input.decodeNullableSerializableElement(descriptor, 6, DoubleSerializer, tmdbRating)
                }
                7 -> {
                    seenMask = seenMask or 128
                    filmaffinityRating = input.decodeNullableSerializableElement(descriptor, 7, DoubleSerializer, filmaffinityRating)
                }
                8 -> {
                    seenMask = seenMask or 256
                    overview = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, overview)
                }
                9 -> {
                    seenMask = seenMask or 512
                    seasonCount = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, seasonCount)
                }
                10 -> {
                    seenMask = seenMask or 1024
                    episodeCount = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, episodeCount)
                }
                11 -> {
                    seenMask = seenMask or 2048
                    lastSeason = input.decodeNullableSerializableElement(descriptor, 11, IntSerializer, lastSeason)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // For the nullable fields, a local that is null here may mean either an absent key or an
        // explicit null in the input; only the matching bit in bitMask tells the two apart.
        bitMask = seenMask
        input.endStructure(descriptor)
        return RemoteSeriesData(bitMask, id, name, categoryId, posterUrl, rating, year, tmdbRating, filmaffinityRating, overview, seasonCount, episodeCount, lastSeason)
    }
    /**
     * Returns the element serializers in descriptor order; the last six are wrapped with nullable
     * to match the nullable Double, String and Int fields at indices 6 to 11.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        DoubleSerializer.nullable,
        DoubleSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable
    )
}
