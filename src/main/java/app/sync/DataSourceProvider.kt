package app.sync

import app.model.LiveCategory
import kotlinx.coroutines.flow.Flow

interface DataSourceProvider {
    /**
     * The live categories of the active provider.
     */
    fun getDataSource(): Flow<List<LiveCategory>>

    /** One snapshot of the live categories. */
    suspend fun getLiveCategories(): List<LiveCategory>
}
