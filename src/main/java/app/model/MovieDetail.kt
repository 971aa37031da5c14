/*
 * Bundles one Movie with its extended details: overview, runtime, genres, cast, videos and
 * ratings. Recommendations default to empty and the FilmAffinity and IMDb fields to null, so
 * callers can leave them out.
 */
package app.model

data class MovieDetail(
    val movie: Movie,
    val overview: String,
    val runtime: Int,
    val tmdbRating: Double?,
    val voteCount: Int?,
    val year: String,
    val genres: List<String>,
    val cast: List<CastMember>,
    val videos: List<VideoItem>,
    val recommendations: List<Movie> = emptyList(),
    val filmaffinityRating: Double? = null,
    val filmaffinityVotes: Int? = null,
    val filmaffinityId: String? = null,
    val imdbId: String? = null,
    val imdbRating: Double? = null,
    val imdbVotes: Int? = null,
    val imdbPopularity: Int? = null,
    val originalTitle: String? = null,
    val director: String? = null
)
