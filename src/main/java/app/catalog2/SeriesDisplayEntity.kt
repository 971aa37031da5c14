/*
 * Room table storing one name and posterUrl for each seriesId.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "catalog_series_display")
data class SeriesDisplayEntity(
    @PrimaryKey val seriesId: String,
    val name: String,
    val posterUrl: String
)
