/*
 * One Torrentio stream entry; missing name and title decode as empty strings.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class TorrentioStream(
    val name: String = "",
    val title: String = "",
    val url: String? = null,
    val behaviorHints: TorrentioBehaviorHints? = null,
)
