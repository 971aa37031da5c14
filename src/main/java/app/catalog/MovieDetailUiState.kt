package app.catalog

import app.model.Movie
import app.model.MovieDetail
import app.model.ReviewCounts

/**
 * Estado de la pantalla de detalle de una película.
 *
 * Se carga por partes: cada bloque que llega por separado tiene su propio indicador de carga,
 * de modo que solo esa zona muestra que está cargando.
 *
 * - [movie]: `null` hasta que se dispone de la película.
 * - [detail]: `null` mientras cargan los detalles completos o si fallaron.
 * - [proReviews]/[faUnavailable]: valoraciones, con su indicador [isRatingsLoading].
 * - [error]: mensaje de error, o `null` si no lo hay.
 */
public data class MovieDetailUiState(
    val isLoading: Boolean = false,
    val movie: Movie? = null,
    val detail: MovieDetail? = null,
    val error: String? = null,
    val proReviews: ReviewCounts? = null,
    val faUnavailable: Boolean = false,
    val isRatingsLoading: Boolean = false,
    /** Indica si se está cargando el bloque de vídeos. */
    val isVideosLoading: Boolean = false,
    /** Indica si se está cargando el reparto de la película. */
    val isCastLoading: Boolean = false,
    /** Indica si se están cargando las películas recomendadas. */
    val isRecommendationsLoading: Boolean = false,
)
