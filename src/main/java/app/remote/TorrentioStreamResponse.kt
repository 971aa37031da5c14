package app.remote

import kotlinx.serialization.Serializable

/**
 * Respuesta de streams de Torrentio.
 */
@Serializable
data class TorrentioStreamResponse(
    val streams: List<TorrentioStream> = emptyList()
)
