/*
 * Bundles the state a series screen needs into one function object, which then performs one of
 * three jobs when invoked. Each constructor fixes kind and stores its arguments in a shared set of
 * untyped fields. invoke switches on kind, casts those fields back to the types that constructor
 * received, and then fills a lazy grid with series, forwards a history item to handleItemClick, or
 * prepares movie playback for launchPlayback.
 */
package app.ui.series

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.download.DownloadStatus
import app.download.OfflineDownloadItem
import app.main.handleItemClick
import app.main.launchPlayback
import app.model.ContentType
import app.model.Movie
import app.model.PlaybackHistoryItem
import app.model.Series
import app.search.ui.SelectorLambda
import app.sync.CacheStore
import app.sync.CatalogLocalStore
import app.sync.PlaybackHistory
import app.ui.player.LivePlayerViewModel
import app.ui.player.PlayerActionLambda

/**
 * Lambda compartida: `kind` 0 rellena la cuadrícula, 1 abre un elemento del historial
 * y 2 reproduce una película buscando antes su descarga completada.
 */
class SeriesGridContent : (Any?) -> Unit {
    /**
     * Each constructor sets this to 0, 1 or 2. invoke sends 0 and 1 to their own branches and
     * every other value to the movie branch.
     */
    val kind: Int
    /**
     * Every kind uses this field: it goes to each grid item for kind 0, is passed on to
     * handleItemClick for kind 1, and is searched for a finished movie download for kind 2.
     */
    val downloads: State<*>
    /**
     * This field and the five untyped fields after it are slots whose meaning depends on kind. For
     * example, items holds the series list for kind 0, the playback history for kind 1 and the
     * view model for kind 2.
     */
    val items: Any?
    val haptic: Any?
    val onClick: Any?
    val onLongClick: Any?
    val store: Any?
    val dialogState: State<*>
    val selection: Any?

    constructor(
        downloads: State<List<OfflineDownloadItem>>,
        viewModel: LivePlayerViewModel,
        selectedState: MutableState<*>,
        playerState: MutableState<*>,
        cacheStore: CacheStore,
        positionState: MutableState<*>,
        dialogState: State<*>,
        actionState: MutableState<*>
    ) {
        // The arguments are stored out of order: viewModel goes to items, selectedState to haptic,
        // playerState to onClick, cacheStore to onLongClick and positionState to store. The else
        // branch of invoke reads the slots back in that same mapping.
        kind = 2
        this.downloads = downloads
        items = viewModel
        haptic = selectedState
        onClick = playerState
        onLongClick = cacheStore
        store = positionState
        this.dialogState = dialogState
        selection = actionState
    }

    constructor(
        items: List<Series>,
        haptic: HapticFeedback,
        onClick: (Series) -> Unit,
        onLongClick: (Series) -> Unit,
        downloads: State<*>,
        dialogState: State<*>,
        store: CatalogLocalStore,
        selection: HashSet<*>
    ) {
        // Only this kind stores each value under its matching field name.
        kind = 0
        this.items = items
        this.haptic = haptic
        this.onClick = onClick
        this.onLongClick = onLongClick
        this.downloads = downloads
        this.dialogState = dialogState
        this.store = store
        this.selection = selection
    }

    constructor(
        history: PlaybackHistory,
        store: CatalogLocalStore,
        viewModel: LivePlayerViewModel,
        cacheStore: CacheStore,
        selectedState: MutableState<*>,
        downloads: State<*>,
        dialogState: MutableState<*>,
        actionState: MutableState<*>
    ) {
        // history goes to items, viewModel to haptic, cacheStore to onClick and selectedState to
        // onLongClick, and the kind 1 branch reads them back the same way.
        kind = 1
        items = history
        this.store = store
        haptic = viewModel
        onClick = cacheStore
        onLongClick = selectedState
        this.downloads = downloads
        this.dialogState = dialogState
        selection = actionState
    }

    /**
     * Casts to generic types such as List<Series> are not checked against their element types. A
     * slot holding the wrong class fails with ClassCastException only at the cast or at a later
     * use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // The type of arg depends on kind: a LazyGridScope for 0, a PlaybackHistoryItem for 1 and
        // a Movie for 2.
        when (kind) {
            0 -> {
                val seriesList = items as List<Series>
                val hapticFeedback = haptic as HapticFeedback
                val itemClick = onClick as (Series) -> Unit
                val itemLongClick = onLongClick as (Series) -> Unit
                val localStore = store as CatalogLocalStore
                val selectedIds = selection as HashSet<*>
                val scope = arg as LazyGridScope
                // Adds one SeriesGridItem per series, and every cell receives the same shared
                // callbacks, states, store and selection set.
                scope.items(seriesList, key = SelectorLambda(4)) { item ->
                    SeriesGridItem(item, hapticFeedback, itemClick, itemLongClick, downloads, dialogState, localStore, selectedIds)
                }
            }
            1 -> {
                val history = items as PlaybackHistory
                val localStore = store as CatalogLocalStore
                val viewModel = haptic as LivePlayerViewModel
                val cacheStore = onClick as CacheStore
                val selectedState = onLongClick as MutableState<*>
                val mutableDialogState = dialogState as MutableState<*>
                val actionState = selection as MutableState<*>
                val item = arg as PlaybackHistoryItem
                // The branch adds no logic of its own: it passes the eight stored values and the
                // tapped item straight through.
                handleItemClick(history, localStore, viewModel, cacheStore, selectedState, downloads, mutableDialogState, actionState, item)
            }
            else -> {
                val viewModel = items as LivePlayerViewModel
                val selectedState = haptic as MutableState<*>
                val playerState = onClick as MutableState<*>
                val cacheStore = onLongClick as CacheStore
                val positionState = store as MutableState<*>
                val actionState = selection as MutableState<*>
                val movie = arg as Movie
                // Primera descarga completada de esta película, si existe
                val download = (downloads.value as List<OfflineDownloadItem>).firstOrNull {
                    // All three conditions must hold. A completed download of another content type
                    // with the same id does not match, and if nothing matches, download is null.
                    it.contentType == ContentType.MOVIE && it.contentId == movie.id && it.status == DownloadStatus.COMPLETED
                }
                // The action is only built here, not run; it is handed to launchPlayback together
                // with dialogState and actionState.
                val action = PlayerActionLambda(download, movie, viewModel, selectedState, playerState, cacheStore, positionState)
                launchPlayback(dialogState, actionState, action)
            }
        }
    }
}
