package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.catalog.LiveTvViewModel
import app.ui.theme.AppColors

/**
 * The hidden-channels top bar's actions (TopBarContent draws them): the overflow menu with reorder,
 * copy channels, show categories, show all and hide all (the last two wait for confirmation in
 * pendingAction), and the hidden categories page (onCategories).
 */
@Composable
fun HiddenChannelsTopBarActions(
    menuExpanded: MutableState<Boolean>,
    reordering: MutableState<Boolean>,
    copying: MutableState<Boolean>,
    selectedIds: MutableState<Set<String>>,
    showPicker: MutableState<Boolean>,
    pendingAction: MutableState<(() -> Unit)?>,
    viewModel: LiveTvViewModel,
    onCategories: () -> Unit,
) {
    val reorder = remember { ToggleStateAction(menuExpanded, reordering, copying, selectedIds, 0) }
    val copy = remember { ToggleStateAction(menuExpanded, copying, selectedIds, reordering, 1) }
    val showAll = remember(viewModel) { ShowSheetAction(menuExpanded, viewModel, pendingAction, 1) }
    val hideAll = remember(viewModel) { ShowSheetAction(menuExpanded, viewModel, pendingAction, 0) }
    Box {
        IconButton(onClick = { menuExpanded.value = true }) { MoreOptionsIconLambda3.INSTANCE.invoke(currentComposer, 0) }
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false },
            modifier = Modifier.background(AppColors.menuBackground)
        ) {
            DropdownMenuItem(
                text = { HiddenReorderLabelLambda(reordering).invoke(currentComposer, 0) },
                onClick = { reorder.invoke() },
                leadingIcon = { UnfoldMoreIcon(reordering)() }
            )
            DropdownMenuItem(
                text = { CopyChannelsLabelLambda(copying).invoke(currentComposer, 0) },
                onClick = { copy.invoke() },
                leadingIcon = { CopyIconLambda(copying)() }
            )
            DropdownMenuItem(
                text = { ShowCategoriesTextLambda.INSTANCE.invoke(currentComposer, 0) },
                onClick = { menuExpanded.value = false; showPicker.value = true },
                leadingIcon = { HiddenChannelsCategoryIconLambda() }
            )
            DropdownMenuItem(
                text = { androidx.compose.material3.Text("Categorías") },
                onClick = { menuExpanded.value = false; onCategories() },
                leadingIcon = HiddenCategoriesIconContent
            )
            DropdownMenuItem(
                text = { ShowAllTextContent.INSTANCE.invoke(currentComposer, 0) },
                onClick = { showAll.invoke() }
            )
            DropdownMenuItem(
                text = { HideAllTextContent.INSTANCE.invoke(currentComposer, 0) },
                onClick = { hideAll.invoke() }
            )
        }
    }
}
