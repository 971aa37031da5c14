/*
 * Bundles a Series with its overview, TMDB, FilmAffinity and IMDb ratings, genres, cast, seasons,
 * videos and recommendations.
 */
package app.model

/**
 * Only the first eight fields are required; later ones default to empty lists, null or false.
 */
data class SeriesDetail(
    val series: Series,
    val overview: String,
    val tmdbRating: Double?,
    val voteCount: Int?,
    val year: String,
    val genres: List<String>,
    val cast: List<CastMember>,
    val seasons: List<Season>,
    val videos: List<VideoItem> = emptyList(),
    val recommendations: List<Series> = emptyList(),
    val filmaffinityId: String? = null,
    val filmaffinityRating: Double? = null,
    val filmaffinityVotes: Int? = null,
    val imdbId: String? = null,
    val imdbRating: Double? = null,
    val imdbVotes: Int? = null,
    val imdbPopularity: Int? = null,
    val originalTitle: String? = null,
    val overviewNeedsTranslation: Boolean = false,
    /** The TMDB age rating (certification) of the show, or null when TMDB gives none. */
    val contentRating: String? = null
)
