package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of /search or /discover results. */
@Serializable
data class TmdbSearchResponse(
    val page: Int = 1,
    val results: List<ResultItem> = emptyList(),
    @SerialName("total_pages") val totalPages: Int = 0,
)
