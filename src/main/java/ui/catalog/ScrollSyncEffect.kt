/*
 * Acts as a disposable-effect result that runs one cleanup action when its effect leaves
 * composition, chosen by which constructor built it. Each constructor stores a kind tag plus three
 * untyped slots, and dispose casts those slots back according to that kind. Kind 2 saves the
 * scroll position of either a list or a grid into a DiscoverViewModel.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import app.catalog.DiscoverViewModel

internal class ScrollSyncEffect : DisposableEffectResult {
    /**
     * Set to 0, 1 or 2 by the constructors; the casts in dispose hold only for the slot layout of
     * the matching constructor.
     */
    private val kind: Int
    private val state: State<*>
    private val primary: Any?
    private val secondary: Any?
    private val extra: Any?

    constructor(
        primary: Set<*>,
        secondary: Any?,
        extra: Set<*>,
        state: State<*>
    ) {
        kind = 1
        this.state = state
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    constructor(
        state: State<*>,
        listState: LazyListState,
        gridState: LazyGridState,
        viewModel: DiscoverViewModel
    ) {
        // For kind 2, primary holds the grid, secondary the list and extra the view model, and
        // state must hold a Boolean.
        kind = 2
        this.state = state
        this.primary = gridState
        this.secondary = listState
        this.extra = viewModel
    }

    constructor(
        state: State<*>,
        moviesGrid: LazyGridState,
        seriesGrid: LazyGridState,
        actor: String
    ) {
        kind = 0
        this.state = state
        this.primary = moviesGrid
        this.secondary = seriesGrid
        this.extra = actor
    }

    override fun dispose() {
        when (kind) {
            // Kinds 0, 1 stand in ScrollSyncEffectOtherKinds.kt.
            else -> {
                // Store the position of whichever layout is shown in the view model
                val isList = state.value as Boolean
                val listState = secondary as LazyListState
                val gridState = primary as LazyGridState
                // A true state saves from the list and false from the grid; for example, a list
                // showing item 7 scrolled 30 pixels in gives index 7 and offset 30.
                val index = if (isList) listState.firstVisibleItemIndex else gridState.firstVisibleItemIndex
                val offset = if (isList) listState.firstVisibleItemScrollOffset else gridState.firstVisibleItemScrollOffset
                val vm = extra as DiscoverViewModel
                // The index is written into loadedCount and the pixel offset into pendingRequests.
                vm.loadedCount = index
                vm.pendingRequests = offset
            }
        }
    }
}
