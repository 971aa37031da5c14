/*
 * Room link table of unique seriesId and episodeId pairs, with seriesId indexed on its own.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "catalog_series_episodes",
    primaryKeys = ["seriesId", "episodeId"],
    indices = [Index("seriesId")]
)
data class SeriesEpisodeEntity(
    val seriesId: String,
    val episodeId: String
)
