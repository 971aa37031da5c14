package app.sync

import app.model.Channel2
import app.model.CustomTvCategory
import kotlinx.coroutines.flow.StateFlow

/**
 * User-made TV categories, each an ordered list of channels under a generated id.
 */
interface RecordStore {
    val categories: StateFlow<List<CustomTvCategory>>

    fun createCategory(name: String): String

    fun renameCategory(categoryId: String, name: String)

    fun deleteCategory(categoryId: String)

    fun addChannel(categoryId: String, channel: Channel2)

    fun removeChannel(categoryId: String, channelId: String)

    fun reorderChannels(categoryId: String, orderedIds: List<String>)
}
