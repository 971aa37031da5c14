/*
 * Room row for one catalog_vod_items entry, keyed by sourceKey, categoryId and id together, so the
 * same id may recur under several categories; the index orders rows by position within a category.
 */
package app.catalog2

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "catalog_vod_items",
    primaryKeys = ["sourceKey", "categoryId", "id"],
    indices = [Index("sourceKey", "categoryId", "position")]
)
/**
 * Only overview is nullable here; every other text column must hold a non-null string.
 */
data class VodItemEntity(
    val sourceKey: String,
    val categoryId: String,
    val id: String,
    val title: String,
    val posterUrl: String,
    val rating: String,
    val year: String,
    val overview: String?,
    val streamUrl: String,
    val position: Int,
    val addedAt: Long,
    val backdropUrl: String
) {
    // Constructs without the last two fields: addedAt defaults to 0 and
    // backdropUrl to an empty string.
    constructor(
        sourceKey: String,
        categoryId: String,
        id: String,
        title: String,
        posterUrl: String,
        rating: String,
        year: String,
        overview: String?,
        streamUrl: String,
        position: Int
    ) : this(sourceKey, categoryId, id, title, posterUrl, rating, year, overview, streamUrl, position, 0L, "")
}
