package app.sync

import app.model.Channel
import app.model.LiveCategory
import kotlinx.coroutines.flow.Flow

interface DataSourceFactory {
    /**
     * Live channels of one category; a null category id selects every channel.
     */
    fun getSourceByName(categoryId: String?): Flow<List<Channel>>

    /** One snapshot of the live categories. */
    suspend fun getLiveCategories(): List<LiveCategory>
}
