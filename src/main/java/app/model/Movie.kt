package app.model

/**
 * Optional ratings and overview default to null; addedAt defaults to 0, sourceId to empty.
 */
data class Movie(
    val id: String,
    val name: String,
    val categoryId: String,
    val posterUrl: String,
    val streamUrl: String,
    val rating: String,
    val year: String,
    val tmdbRating: Double? = null,
    val filmaffinityId: String? = null,
    val filmaffinityRating: Double? = null,
    val filmaffinityVotes: Int? = null,
    val overview: String? = null,
    val addedAt: Long = 0,
    val sourceId: String = "",
    val backdropUrl: String = "",
    // Blank where the source gives no genre
    val genre: String = ""
) {
    /** The mean of the scores the movie carries (provider, TMDB, FilmAffinity); 0 when it has none. */
    val avgVote: Double
        get() = listOfNotNull(rating.toDoubleOrNull(), tmdbRating, filmaffinityRating).filter { it > 0 }.average().takeUnless { it.isNaN() } ?: 0.0

    /** Filmaffinity knows the movie, so its ratings are loaded. */
    val isFa: Boolean get() = filmaffinityId != null

    /** A title shown without a stream of the provider's (a match from TMDB), not a catalogue entry. */
    val isMerged: Boolean get() = streamUrl.isBlank()

    /** The catalogue entry behind the title: the movie itself, or null for a merged title. */
    fun getItem(): Movie? = takeUnless { isMerged }
}
