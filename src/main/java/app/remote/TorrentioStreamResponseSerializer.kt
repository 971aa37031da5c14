/*
 * Top-level Torrentio stream reply; an absent streams array becomes an empty list.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class TorrentioStreamResponse(val streams: List<TorrentioStream> = emptyList())
