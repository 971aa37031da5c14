package app.remote.dto

import kotlinx.serialization.Serializable

/** One entry of get_series; its serializer is XtreamSeriesDtoSerializer. */
@Serializable(with = XtreamSeriesDtoSerializer::class)
data class XtreamSeriesDto(
    val seriesId: Int = 0,
    val name: String = "",
    val cover: String? = null,
    val categoryId: String? = null,
    val rating: String? = null,
    val releaseDate: String? = null,
    val lastModified: String? = null,
)
