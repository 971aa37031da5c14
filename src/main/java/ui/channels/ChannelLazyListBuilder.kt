/*
 * Fills a lazy list with one row per channel of a successful catalog state, and hands each row the
 * shared selection, favourites, loading flags and callbacks.
 */
package ui.channels

import androidx.compose.foundation.lazy.items

class ChannelLazyListBuilder(
    private val state: app.catalog.CatalogState,
    private val actions: app.ui.reorder.ListItemSpec,
    private val channel: app.model.Channel,
    private val selected: Set<String>,
    private val isTv: Boolean,
    private val isLoading: Boolean,
    private val itemsById: Map<String, app.model.Channel>,
    private val favorites: Set<String>,
    private val onPlay: (app.model.Channel) -> Unit,
    private val onFavorite: (app.model.Channel) -> Unit,
    private val onOpen: (app.model.Channel) -> Unit,
    private val itemContent: (app.model.Channel, Int) -> Unit,
    private val onFooter: (app.model.Channel) -> Unit
) : ((androidx.compose.foundation.lazy.LazyListScope) -> Unit) {

    override operator fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // The unchecked cast requires state to be a ChannelsSuccess; any other catalog state
        // throws ClassCastException when the list is built.
        val channels = (state as app.catalog.ChannelsSuccess).channels
        // Rows differ only in their item and share every constructor value; the key function from
        // AvisosGridContent(1) must give each channel a distinct key, because Compose rejects
        // duplicate lazy-list keys.
        scope.items(
            channels,
            key = AvisosGridContent(1)
        ) { item ->
            LazyChannelItemContent(
                item = item,
                actions = actions,
                channel = channel,
                selected = selected,
                isTv = isTv,
                isLoading = isLoading,
                itemsById = itemsById,
                favorites = favorites,
                onPlay = onPlay,
                onFavorite = onFavorite,
                onOpen = onOpen,
                itemContent = itemContent,
                onFooter = onFooter
            )
        }
    }
}
