/*
 * Room row for a live category keyed by sourceKey plus categoryId; the index covers sourceKey with
 * position.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "catalog_live_categories",
    primaryKeys = ["sourceKey", "categoryId"],
    indices = [Index("sourceKey", "position")]
)
data class LiveCategoryEntity(
    val sourceKey: String,
    val categoryId: String,
    val name: String,
    val position: Int
)
