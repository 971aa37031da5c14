/*
 * Serializable record of one video entry; every field has a default, so a partial object still
 * decodes.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class CinemetaVideo(
    val id: String = "",
    val title: String? = null,
    val name: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val released: String? = null,
    val overview: String? = null,
    val thumbnail: String? = null,
)
