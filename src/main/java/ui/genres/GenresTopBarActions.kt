/*
 * Adds three icon buttons to a top-bar row. The first builds a CatalogActionHandler over the list
 * and grid states, view model, filter store and search state. The second builds its callback from
 * the view model and sort state. The third opens a dropdown whose items come from
 * AvisoClickLambda. Each callback is remembered, so it is rebuilt only when the keys listed in its
 * remember call change.
 */
package ui.genres

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.catalog.CatalogActionHandler
import app.sync.CatalogLibraryStore
import app.ui.theme.AppColors
import ui.channels.StateToggleAction
import app.catalog.DiscoverViewModel

@Composable
fun RowScope.GenresTopBarActions(
    listState: LazyListState,
    gridState: LazyGridState,
    viewModel: DiscoverViewModel,
    genreFilter: CatalogLibraryStore,
    sortState: State<CatalogSortState>,
    searchVisible: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    dropdownVisible: MutableState<Boolean>
) {
    // Only listState, gridState, viewModel and genreFilter act as remember keys, so the handler is
    // not rebuilt when only searchVisible or searchQuery changes.
    IconButton(onClick = remember(listState, gridState, viewModel, genreFilter) {
        CatalogActionHandler(listState, gridState, viewModel, genreFilter, searchVisible, searchQuery)
    }) {
        ViewToggleIcon(searchVisible)
    }

    // This callback is recreated only when viewModel or sortState changes.
    IconButton(onClick = remember(viewModel, sortState) {
        androidx.compose.animation.core.b_2(viewModel, sortState, 20)
    }) {
        SearchToggleIcon(sortState)
    }

    // Dropdown menu anchored to its icon button
    Box {
        IconButton(onClick = remember { StateToggleAction(dropdownVisible, 23) }) {
            FilterMenuIcon(sortState)
        }

        // Visibility follows dropdownVisible.value. Dismissal goes through a StateToggleAction
        // built with 24, while the anchor button uses 23.
        DropdownMenu(
            expanded = dropdownVisible.value,
            onDismissRequest = remember { StateToggleAction(dropdownVisible, 24) },
            modifier = Modifier.background(AppColors.DropdownBackground)
        ) {
            AvisoClickLambda(viewModel, sortState, dropdownVisible)
        }
    }
}
