package ui.catalog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.sync.CatalogLibraryStore
import app.catalog.ChannelsViewModel
import com.dortedor.lovercast.android.app.data.CatalogPreferences
import com.dortedor.lovercast.android.app.data.SocialRepository
import com.dortedor.lovercast.android.app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import app.remote.RemoteFriendSearchResult
import ui.channels.SocialCoroutine
import com.dortedor.lovercast.android.ui.live.ViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acciones de la pantalla de catálogo; [mode] elige cuál se ejecuta según el
 * constructor usado.
 */
internal class CatalogActionHandler private constructor(
    private val mode: Int,
    private val target: Any,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
) : () -> Unit {

    /**
     * Each constructor stores its arguments in a different order in the shared fields. The
     * matching branch in invoke must cast each field back in that same order.
     */
    constructor(listState: LazyListState, gridState: LazyGridState, store: CatalogLibraryStore, preferences: CatalogPreferences, useList: MutableState<*>, otherState: MutableState<*>) : this(1, preferences, listState, gridState, store, useList, otherState)

    constructor(categories: List<*>, viewModel: ChannelsViewModel, callback: (Channel) -> Unit, channel: Channel, tabState: MutableState<*>, scheduleState: MutableState<*>) : this(2, categories, viewModel, callback, channel, tabState, scheduleState)

    constructor(scope: CoroutineScope, repository: SocialRepository, result: RemoteFriendSearchResult, primaryState: MutableState<*>, secondaryState: MutableState<*>, extraState: MutableState<*>) : this(3, scope, extraState, repository, result, primaryState, secondaryState)

    /**
     * Here tabState lands in primaryState and moviesToggle in secondaryState, while the two
     * counterparts and seriesToggle go to first, second and third.
     */
    constructor(preferences: CatalogPreferences, tabState: MutableState<*>, moviesToggle: MutableState<*>, moviesCounterpart: MutableState<*>, seriesToggle: MutableState<*>, seriesCounterpart: MutableState<*>) : this(0, preferences, moviesCounterpart, seriesToggle, seriesCounterpart, tabState, moviesToggle)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val preferences = target as CatalogPreferences
                val moviesToggle = secondaryState as MutableState<Boolean>
                val moviesCounterpart = first as MutableState<Boolean>
                val seriesToggle = second as MutableState<Boolean>
                val seriesCounterpart = third as MutableState<Boolean>
                // Encender un interruptor apaga su contraparte.
                if (primaryState.value as MediaTab == MediaTab.MOVIES) {
                    // Turning a toggle off leaves its counterpart unchanged.
                    moviesToggle.value = !moviesToggle.value
                    if (moviesToggle.value) {
                        moviesCounterpart.value = false
                    }
                    // The preference stores the value after the flip.
                    preferences.setMoviesToggle(moviesToggle.value)
                } else {
                    seriesToggle.value = !seriesToggle.value
                    if (seriesToggle.value) {
                        seriesCounterpart.value = false
                    }
                    preferences.setSeriesToggle(seriesToggle.value)
                }
            }
            1 -> {
                val listState = first as LazyListState
                val gridState = second as LazyGridState
                val store = third as CatalogLibraryStore
                val preferences = target as CatalogPreferences
                val useList = primaryState as MutableState<Boolean>
                // Index and offset are read before useList flips, so they come from the layout
                // being left. After the flip they would come from the other one.
                val targetIndex = if (useList.value) listState.firstVisibleItemIndex else gridState.firstVisibleItemIndex
                val targetOffset = if (useList.value) listState.firstVisibleItemScrollOffset else gridState.firstVisibleItemScrollOffset
                store.savedScrollIndex = targetIndex
                store.savedScrollOffset = targetOffset
                (secondaryState as MutableState<Boolean>).value = false
                useList.value = !useList.value
                preferences.setListLayout(useList.value)
            }
            2 -> {
                val items = target as List<LiveCategory>
                val viewModel = first as ChannelsViewModel
                val callback = second as (Channel) -> Unit
                val channel = third as Channel
                // If no category matches the channel's categoryId, the selection stays as it is.
                // The view still switches to channels and the callback still runs.
                val targetCategory = items.firstOrNull { it.categoryId == channel.categoryId }
                if (targetCategory != null) {
                    viewModel.onCategorySelected(targetCategory)
                }
                (primaryState as MutableState<ViewMode>).value = ViewMode.CHANNELS
                callback.invoke(channel)
                val scheduleState = secondaryState as MutableState<List<Pair<Channel, EpgEntry>>>
                // Every pending pair is removed through the view model before the list is reset.
                // An empty list only leads to the reset.
                for ((sourceChannel, entry) in scheduleState.value) {
                    viewModel.removeSchedule(sourceChannel, entry)
                }
                scheduleState.value = emptyList()
            }
            else -> {
                val scope = target as CoroutineScope
                val repository = second as SocialRepository
                val result = third as RemoteFriendSearchResult
                val extraState = first as MutableState<*>
                // The work runs in the given scope, so invoke returns before it finishes.
                scope.launch(block = SocialCoroutine(repository, result, primaryState, secondaryState, extraState))
            }
        }
    }
}
