/*
 * Room row per episodeId holding progressMs (nullable), durationMs and a manual completion flag;
 * nullable seriesId is indexed with episodeId.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "catalog_episode_progress",
    indices = [Index("seriesId", "episodeId")]
)
data class EpisodeProgressEntity(
    @PrimaryKey val episodeId: String,
    val progressMs: Long?,
    val durationMs: Long,
    val manuallyCompleted: Boolean,
    val seriesId: String?
)
