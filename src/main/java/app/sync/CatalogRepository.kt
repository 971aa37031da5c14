package app.sync

import kotlinx.coroutines.flow.first
import app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The live categories and channels of an M3U playlist; a category is a group title.
 */
class CatalogRepository(val catalogProvider: M3uCatalogProvider) : DataSourceProvider, DataSourceFactory {

    private suspend fun fetchCatalog(): M3uCatalog = catalogProvider.fetchCatalog()

    /**
     * Cold flow: every collection fetches the catalog again (the provider caches it per URL).
     */
    override suspend fun getLiveCategories(): List<LiveCategory> = getDataSource().first()

    override fun getDataSource(): Flow<List<LiveCategory>> =
        flow { emit(fetchCatalog().live.map { it.groupTitle }.distinct().map { LiveCategory(slugify(it), it) }) }

    /**
     * A null slug gives every channel; an unknown slug gives none.
     */
    override fun getSourceByName(categoryId: String?): Flow<List<Channel>> =
        flow {
            emit(fetchCatalog().live.map { Channel(it.id, it.name, slugify(it.groupTitle), it.groupTitle, it.logoUrl, it.streamUrl, it.tvgId) }
                .filter { categoryId == null || it.categoryId == categoryId })
        }

    /** An M3U playlist has no short EPG: its guide is the XMLTV file that EpgCache reads. */
    override suspend fun getNowAndNextEpg(epgChannelId: String): List<Pair<Channel, EpgEntry>?> = listOf(null, null)

    companion object {
        /**
         * Each other character becomes "_": " Sci-Fi & Fantasy" gives "sci_fi___fantasy".
         */
        fun slugify(s: String): String = s.trim().lowercase().replace(Regex("[^a-z0-9]"), "_")
    }
}
