package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The "info" block of get_series_info: plot, genres and cast are comma text, backdrops a list of paths or URLs. */
@Serializable
data class XtreamSeriesInfoDto(
    val plot: String? = null,
    val genre: String? = null,
    val cast: String? = null,
    @SerialName("backdrop_path") val backdropPath: List<String>? = null,
)
