package app.sync

import app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import search.normalizeMatchKey

interface DataSourceFactory {
    /**
     * Live channels of one category; a null category id selects every channel.
     */
    fun getSourceByName(categoryId: String?): Flow<List<Channel>>

    /** One snapshot of the live categories. */
    suspend fun getLiveCategories(): List<LiveCategory>

    /**
     * The programme on now and the one after it, each with its channel, for the channel with this
     * EPG id; an entry is null when the guide has no such programme.
     */
    suspend fun getNowAndNextEpg(epgChannelId: String): List<Pair<Channel, EpgEntry>?>

    /** Channels of a category (all for a blank one) whose name holds the query's search tokens. */
    suspend fun search(query: String, categoryId: String, limit: Int, offset: Int): SearchPage<Channel> {
        val key = normalizeMatchKey(query)
        val matches = getSourceByName(categoryId.ifBlank { null }).first().filter { normalizeMatchKey(it.name).contains(key) }
        return SearchPage(matches.drop(offset).take(limit))
    }

    /** [getSourceByName] under the name the channel loaders call it by. */
    fun observeChannels(categoryId: String?): Flow<List<Channel>> = getSourceByName(categoryId)
}
