package app.remote

import kotlinx.serialization.Serializable

/**
 * Progreso de reproducción de un ítem del catálogo remoto.
 */
@Serializable
data class RemoteWatchProgressData(
    val id: String,
    val type: String,
    val title: String,
    val posterUrl: String = "",
    val streamUrl: String = "",
    val progressMs: Long = 0L,
    val durationMs: Long = 0L,
    val seriesName: String? = null,
    val episodeLabel: String? = null,
    val seriesId: String? = null,
)
