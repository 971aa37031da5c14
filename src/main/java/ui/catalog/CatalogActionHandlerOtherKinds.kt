/*
 * Modes 0 and 1 of ui.catalog.CatalogActionHandler, with their constructors, moved out of it
 * whole: they take com.dortedor.lovercast.android.app.data.CatalogPreferences (setMoviesToggle,
 * setSeriesToggle, setListLayout) and CatalogLibraryStore.savedScrollIndex/savedScrollOffset,
 * which the tree does not hold. No built file creates these modes. Not built: see README.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.sync.CatalogLibraryStore
import com.dortedor.lovercast.android.app.data.CatalogPreferences

/**
 * Click handler with two modes chosen by [mode]: 0 flips the movies or series toggle of the
 * current tab, 1 switches between list and grid layout. Its untyped slots (target, first, second,
 * third and the two states) mean different things per mode, are filled only by the two secondary
 * constructors, and invoke casts them back.
 */
internal class CatalogActionHandlerOtherKinds(private val mode: Int, private val target: Any, private val first: Any, private val second: Any, private val third: Any, private val primaryState: MutableState<*>, private val secondaryState: MutableState<*>) {

    /**
     * Mode 1: preferences go to target, the list state, grid state and store to first, second and
     * third, the layout flag to primaryState and otherState to secondaryState.
     */
    constructor(listState: LazyListState, gridState: LazyGridState, store: CatalogLibraryStore, preferences: CatalogPreferences, useList: MutableState<*>, otherState: MutableState<*>) : this(1, preferences, listState, gridState, store, useList, otherState)
    /**
     * Mode 0: the tab state goes to primaryState and moviesToggle to secondaryState, so the slots
     * do not follow the parameter order; the mode-0 casts in invoke rely on this mapping.
     */
    constructor(preferences: CatalogPreferences, tabState: MutableState<*>, moviesToggle: MutableState<*>, moviesCounterpart: MutableState<*>, seriesToggle: MutableState<*>, seriesCounterpart: MutableState<*>) : this(0, preferences, moviesCounterpart, seriesToggle, seriesCounterpart, tabState, moviesToggle)

    @Suppress("UNCHECKED_CAST")
    fun invoke() {
        when (mode) {
            0 -> {
                val preferences = target as CatalogPreferences
                val moviesToggle = secondaryState as MutableState<Boolean>
                val moviesCounterpart = first as MutableState<Boolean>
                val seriesToggle = second as MutableState<Boolean>
                val seriesCounterpart = third as MutableState<Boolean>
                // Encender un interruptor apaga su contraparte.
                if (primaryState.value as MediaTab == MediaTab.MOVIES) {
                    // Example: off to on clears moviesCounterpart and saves true; on to off leaves
                    // the counterpart as it is and saves false.
                    moviesToggle.value = !moviesToggle.value
                    if (moviesToggle.value) {
                        moviesCounterpart.value = false
                    }
                    preferences.setMoviesToggle(moviesToggle.value)
                } else {
                    // Every tab other than MOVIES lands here.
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
                // The position is read from the layout still shown, before useList flips below, so
                // it belongs to the layout being left.
                val targetIndex = if (useList.value) listState.firstVisibleItemIndex else gridState.firstVisibleItemIndex
                val targetOffset = if (useList.value) listState.firstVisibleItemScrollOffset else gridState.firstVisibleItemScrollOffset
                store.savedScrollIndex = targetIndex
                store.savedScrollOffset = targetOffset
                (secondaryState as MutableState<Boolean>).value = false
                useList.value = !useList.value
                preferences.setListLayout(useList.value)
            }
        }
    }
}
