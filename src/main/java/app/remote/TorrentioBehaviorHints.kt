package app.remote

import kotlinx.serialization.Serializable

/** Torrentio's hints on a stream: its binge group, file name and size in bytes; each may be absent. */
@Serializable
data class TorrentioBehaviorHints(
    val bingeGroup: String? = null,
    val filename: String? = null,
    val videoSize: Long? = null,
)
