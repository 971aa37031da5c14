/*
 * Room entity for a channel row whose key is sourceKey, categoryId and id together, so one id may
 * recur under other categories.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "catalog_channels",
    primaryKeys = ["sourceKey", "categoryId", "id"],
    indices = [Index("sourceKey", "categoryId", "position")]
)
data class ChannelEntity(
    val sourceKey: String,
    val categoryId: String,
    val id: String,
    val name: String,
    val category: String,
    val logoUrl: String,
    val streamUrl: String,
    val epgChannelId: String,
    val position: Int
)
