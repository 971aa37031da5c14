/*
 * Category entry whose id and name both decode to empty strings when absent.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class XtreamSeriesCategoryDto(
    @kotlinx.serialization.SerialName("category_id") val categoryId: String = "",
    @kotlinx.serialization.SerialName("category_name") val categoryName: String = "",
)
