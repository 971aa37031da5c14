/*
 * Page of person results; defaults to page 1 with an empty list.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TmdbPersonSearchResponse(
    val page: Int = 1,
    val results: List<TmdbPersonDto> = emptyList(),
)
