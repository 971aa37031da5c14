package app.remote.dto

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** One credit of a person; its serializer is TmdbPersonCreditDtoSerializer. */
@Serializable(with = TmdbPersonCreditDtoSerializer::class)
data class TmdbPersonCreditDto(
    val id: Int,
    val mediaType: String,
    val title: String? = null,
    val name: String? = null,
    val originalTitle: String? = null,
    val originalName: String? = null,
    val releaseDate: String? = null,
    val firstAirDate: String? = null,
    val posterPath: String? = null,
    val voteCount: Int = 0,
    val voteAverage: Double = 0.0,
    val genreIds: List<Int> = emptyList(),
) {
    companion object {
        // Indexed like the elements; only genre_ids (11) needs a serializer from here.
        internal val childSerializers: Array<KSerializer<List<Int>>> = Array(12) { ListSerializer(Int.serializer()) }
    }
}
