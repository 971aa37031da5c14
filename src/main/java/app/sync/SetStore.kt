package app.sync

import app.model.EpgEntry

/**
 * The programme guide of the channels: load and loadPage suspend. The first key is the stream id,
 * the second the channel's EPG id. setIds takes an insertion-ordered set of the EPG ids to keep.
 */
interface SetStore {
    fun setIds(ids: LinkedHashSet<String>)

    suspend fun load(first: String, second: String): List<EpgEntry>

    suspend fun loadPage(first: String, second: String, page: Int): List<EpgEntry>
}
