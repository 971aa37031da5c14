/*
 * Kinds 0, 1 of ui.catalog.ScrollSyncEffect, moved out of it whole: they use names that the build
 * does not hold or cannot reach: Listener, SavedScrollPositions, callback. Not built: see README.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import app.catalog.DiscoverViewModel
import java.util.RandomAccess

/**
 * One DisposableEffectResult class for three effects. The constructor used sets kind, and kind
 * picks the dispose branch and decides how state, primary, secondary and extra are cast. The wrong
 * state type throws ClassCastException on dispose.
 */
internal class ScrollSyncEffectOtherKinds : DisposableEffectResult {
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
        // Kind 1: primary is a mutable set, secondary is the element, extra is the set that keeps
        // it retained, and state holds the listeners.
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
            0 -> {
                // Remember the selected tab and its grid position for this actor
                val tab = state.value as CatalogTab
                // Only the grid of the tab shown at dispose time is saved, and any earlier entry
                // for this actor is overwritten.
                val gridState = if (tab == CatalogTab.MOVIES) primary as LazyGridState else secondary as LazyGridState
                SavedScrollPositions.registry[extra as String] =
                    TabScrollEntry(tab.ordinal, gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
            }
            1 -> {
                // Notify listeners, last one first, once the element is no longer retained
                val removed = (primary as MutableSet<Any?>).remove(secondary)
                if (!(extra as Set<*>).contains(secondary) && removed) {
                    val listeners = state.value as List<*>
                    // RandomAccess lists are indexed backwards in place. Other lists first get a
                    // reversed copy.
                    if (listeners is RandomAccess) {
                        for (i in listeners.indices.reversed()) {
                            (listeners[i] as Listener).callback.invoke(secondary)
                        }
                    } else {
                        val iter = listeners.reversed().iterator()
                        while (iter.hasNext()) {
                            (iter.next() as Listener).callback.invoke(secondary)
                        }
                    }
                }
            }
        }
    }
}
