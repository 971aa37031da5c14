/*
 * Draws an icon button that opens a dropdown holding ScreenMenuContent's mode-0 items. The button
 * and dismissal both write the one shared menuExpanded state.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.catalog.CatalogViewModel
import app.ui.theme.AppColors

@Composable
fun RowScope.TopBarContent(
    menuExpanded: MutableState<Boolean>,
    hiddenChannels: MutableState<Boolean>,
    filterState: MutableState<Boolean>,
    sortState: MutableState<Boolean>,
    selectionState: MutableState<Boolean>,
    refreshState: MutableState<Boolean>,
    viewModel: CatalogViewModel,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(onClick = { menuExpanded.value = true }, content = HiddenChannelsComposables.menuIcon)
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false },
            modifier = Modifier.background(AppColors.menuBackground)
        ) {
            // The seven-argument constructor selects mode 0 and puts menuExpanded in the second
            // slot, which every item's click action receives. The menu's ColumnScope receiver goes
            // in as extra, which mode 0 ignores.
            ScreenMenuContent(hiddenChannels, menuExpanded, filterState, sortState, selectionState, refreshState, viewModel)(this)
        }
    }
}
