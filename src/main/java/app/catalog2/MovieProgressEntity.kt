/*
 * One Room row per movieId with nullable progressMs, durationMs and a manual completion flag.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "catalog_movie_progress")
data class MovieProgressEntity(
    @PrimaryKey val movieId: String,
    val progressMs: Long?,
    val durationMs: Long,
    val manuallyCompleted: Boolean
)
