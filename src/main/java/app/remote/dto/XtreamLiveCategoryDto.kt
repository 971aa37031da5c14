package app.remote.dto

import kotlinx.serialization.Serializable

/**
 * Keys are read under the property names as written, and both fall back to an empty string.
 */
@Serializable
data class XtreamLiveCategoryDto(
    val categoryId: String = "",
    val categoryName: String = "",
)
