/*
 * Decoded search hit; absent year or rating becomes null, absent votes zero.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FilmaffinitySearchItemDto(
    val id: String,
    val type: String,
    val title: String,
    val year: String? = null,
    val rating: Double? = null,
    val votes: Int = 0,
)
