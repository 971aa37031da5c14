package app.catalog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters each emitted list by [key] with the selector for [kind] and emits the matching catalog state downstream.
 */
class ChannelEmitter(
    private val downstream: FlowCollector<SessionState>,
    private val key: String?,
    private val kind: Int,
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        // Kind 0 selects channels and 1 selects movies; any other value, including a negative one,
        // falls through to series.
        when (kind) {
            0 -> downstream.emit(ChannelsState(ListFilters.filter(value, key, ItemIdSelector.CHANNEL_GETTER)))
            1 -> downstream.emit(MoviesState(ListFilters.filter(value, key, ItemIdSelector.MOVIE_GETTER)))
            else -> downstream.emit(SeriesState(ListFilters.filter(value, key, ItemIdSelector.SERIES_GETTER)))
        }
    }
}
