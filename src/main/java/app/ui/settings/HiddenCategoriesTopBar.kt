/*
 * Builds the top bar's action slot as a RowScope lambda, a Box holding an icon button and a
 * dropdown menu that share one menuExpanded state, with the sort order, counts, query, visibility
 * flag and both handlers passed straight through to HiddenCategoriesMenuContent.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.categories.AvisoActionHandler
import app.ui.theme.AppColors

// Top bar actions of the hidden categories screen: an overflow button that opens the options menu.
fun HiddenCategoriesTopBar(
    tintColor: Long,
    sortOrder: MutableIntState,
    menuExpanded: MutableState<Boolean>,
    selectedCount: MutableState<Int>,
    searchQuery: MutableState<String>,
    showHidden: MutableState<Boolean>,
    onHideAll: AvisoActionHandler,
    onShowAll: AvisoActionHandler,
): @Composable RowScope.() -> Unit = {
    Box {
        // Setting the shared flag to true is all that opens the menu, so the button and the menu
        // must keep receiving the same MutableState object.
        IconButton(onClick = { menuExpanded.value = true }, content = SettingsScreenLambdas.menuIcon)
        // Placing the menu in the same Box as the button anchors the dropdown to the button, and a
        // dismiss request resets the shared flag to false.
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false },
            modifier = Modifier.background(AppColors.menuBackground),
            content = HiddenCategoriesMenuContent(
                tintColor,
                sortOrder,
                menuExpanded,
                selectedCount,
                searchQuery,
                showHidden,
                onHideAll,
                onShowAll
            )
        )
    }
}
