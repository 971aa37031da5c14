/*
 * Records one watched entry for the history; the series fields default to null.
 */
package app.model

data class PlaybackHistoryItem(
    val id: String,
    val type: ItemType,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val streamUrl: String,
    val watchedAtMs: Long,
    val seriesName: String? = null,
    val episodeLabel: String? = null,
    val seriesId: String? = null
)
