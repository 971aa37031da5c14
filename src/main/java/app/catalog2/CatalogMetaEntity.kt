/*
 * Room table holding one Long updatedAt value per distinct string key.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "catalog_meta")
data class CatalogMetaEntity(
    @PrimaryKey val key: String,
    val updatedAt: Long
)
