package app.catalog2

import androidx.room.Entity
import androidx.room.Index

/**
 * The index supports listing one source's VOD categories in position order.
 */
@Entity(
    tableName = "catalog_vod_categories",
    primaryKeys = ["sourceKey", "categoryId"],
    indices = [Index("sourceKey", "position")]
)
/**
 * Category ids are unique only within a source.
 */
data class VodCategoryEntity(
    val sourceKey: String,
    val categoryId: String,
    val name: String,
    val position: Int
) {
    // The DAO and the catalogue sync build it position first.
    constructor(position: Int, sourceKey: String, categoryId: String, name: String) : this(sourceKey, categoryId, name, position)
}
