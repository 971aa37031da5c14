package app.model

/**
 * Only the first six fields are required; the rest have defaults, so partial metadata still
 * builds. rating and year stay strings, unlike the numeric tmdbRating.
 */
data class Series(
    val id: String,
    val name: String,
    val categoryId: String,
    val posterUrl: String,
    val rating: String,
    val year: String,
    val tmdbRating: Double? = null,        // Calificación de TMDB
    val filmaffinityId: String? = null,    // ID de FilmAffinity si existe
    val filmaffinityRating: Double? = null, // Calificación de FilmAffinity si existe
    val filmaffinityVotes: Int? = null,    // Número de votos en FilmAffinity
    val overview: String? = null,          // Sinopsis de la serie
    val seasonCount: Int? = null,          // Número de temporadas
    val episodeCount: Int? = null,         // Número de episodios
    val lastSeason: Int? = null,           // Número de la última temporada
    val addedAt: Long = 0,                 // Fecha de añadido (timestamp)
    val sourceId: String = "",             // ID de la fuente
    val backdropUrl: String = "",          // Imagen de fondo
    val genre: String = ""                 // Género; vacío si la fuente no lo da
)
