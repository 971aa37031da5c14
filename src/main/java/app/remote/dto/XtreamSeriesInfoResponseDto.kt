/*
 * Series details plus episode lists grouped by string key, each defaulting when absent.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class XtreamSeriesInfoResponseDto(
    val info: XtreamSeriesInfoDto = XtreamSeriesInfoDto(),
    val episodes: Map<String, List<XtreamEpisodeDto>> = emptyMap()
)
