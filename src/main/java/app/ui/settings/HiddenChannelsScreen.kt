/*
 * Composes the hidden-channels screen from state collected off LiveTvViewModel flows and from
 * local remembered flags, then hands those same state objects to the top bar and body builders so
 * they can change them. Three effects scroll the list to the current category, load hidden
 * channels once and clear the selection whenever the category changes. A non-null pending action
 * shows a confirm dialog, while showPicker and showMoveDialog gate the category picker sheet and
 * the move dialog. The move dialog sends both existing and newly created categories through a
 * single move handler.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.catalog.LiveTvViewModel
import app.ui.categories.DescriptorFactory
import ui.channels.CategoryPickerSheet
import app.ui.common.collectState

@Composable
fun HiddenChannelsScreen(onBack: () -> Unit, vm: LiveTvViewModel, onCategories: () -> Unit) {
    val allChannels = collectState(vm.channelsFlow)
    val currentCategory = collectState(vm.currentCategoryFlow)
    val hiddenChannels = collectState(vm.hiddenChannelsFlow)
    // Selection is kept in two pieces, this mode flag and selectedChannelIds below, and the
    // category effect resets both together.
    val selectionMode = remember { mutableStateOf(false) }
    // Action waiting for the user's confirmation in the alert dialog.
    val pendingConfirmAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val showPicker = remember { mutableStateOf(false) }
    val menuExpanded = remember { mutableStateOf(false) }
    val customCategories = collectState(vm.customCategoriesFlow)
    val isMoving = remember { mutableStateOf(false) }
    // Holds an immutable Set that is replaced whole, so every change must assign a new set for
    // Compose to notice it.
    val selectedChannelIds = remember { mutableStateOf(emptySet<String>()) }
    val showMoveDialog = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Created here rather than in the body so the scroll effect below can drive it.
    val state = rememberLazyListState()
    // Bring the current category into view whenever it or the list changes.
    LaunchedEffect(currentCategory.value, allChannels.value) {
        // For example, if currentCategory equals the third item, index is 2 and the list jumps
        // there; if no item matches, indexOfFirst returns -1 and nothing scrolls.
        val index = allChannels.value.indexOfFirst { it == currentCategory.value }
        if (index >= 0) {
            state.scrollToItem(index)
        }
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the screen enters composition and not on later
        // recompositions.
        vm.loadHiddenChannels()
    }
    // Switching category drops the current selection.
    LaunchedEffect(currentCategory.value) {
        selectionMode.value = false
        selectedChannelIds.value = emptySet()
    }
    // The dialog exists only while an action is pending, and dismissing it clears the action
    // without invoking it; the confirm and dismiss slots get the same state with slot indices 0
    // and 1.
    if (pendingConfirmAction.value != null) {
        val clrBg = Color(0xFF1A1F2E)
        val titleColor = Color.White
        val textColor = Color.White.copy(alpha = 0.8f)
        AlertDialog(
            onDismissRequest = { pendingConfirmAction.value = null },
            confirmButton = { ComposeScreenSlot(pendingConfirmAction, 0)(currentComposer, 0) },
            dismissButton = { ComposeScreenSlot(pendingConfirmAction, 1)(currentComposer, 0) },
            title = ButtonLabels.title,
            text = ButtonLabels.text,
            containerColor = clrBg,
            titleContentColor = titleColor,
            textContentColor = textColor
        )
    }
    // HiddenChannelsTopBar and HiddenChannelsBody return lambdas that are invoked in place, the
    // top bar with the current composer and 0, and the body with the Scaffold's padding.
    Scaffold(
        topBar = { HiddenChannelsTopBar(
            onBack,
            menuExpanded,
            vm,
            selectionMode,
            isMoving,
            selectedChannelIds,
            showPicker,
            pendingConfirmAction,
            onCategories
        )(currentComposer, 0) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        content = { padding -> HiddenChannelsBody(
            state,
            allChannels,
            currentCategory,
            vm,
            isMoving,
            selectedChannelIds,
            showMoveDialog,
            hiddenChannels,
            selectionMode
        )(padding) }
    )
    // Picking a category only calls vm.selectCategory, and the sheet closes through its dismiss
    // callback; if currentCategoryFlow then changes, the effect above clears the selection.
    if (showPicker.value) {
        CategoryPickerSheet(
            allChannels.value,
            currentCategory.value,
            { category -> vm.selectCategory(category) },
            { showPicker.value = false }
        )
    }
    if (showMoveDialog.value) {
        // Moves the selected channels into the chosen category and reports the result.
        val moveChannels = remember(vm, scope, context) {
            // The handler is keyed only on vm, scope and context, because the state holders it
            // receives are remembered objects that keep their identity and are read when the
            // handler runs.
            CategoryRemoveHandler(vm, scope, selectedChannelIds, showMoveDialog, isMoving, snackbarHostState, context)
        }
        DescriptorFactory.create(
            selectedChannelIds.value.size,
            customCategories.value,
            { categoryId: String ->
                val name = customCategories.value.firstOrNull { it.id == categoryId }?.name ?: categoryId
                // When no custom category has this id, the raw id doubles as the name; a newly
                // created category instead uses the id returned by vm.createCustomCategory
                // together with the typed name.
                moveChannels(categoryId, name)
            },
            { name: String ->
                moveChannels(vm.createCustomCategory(name), name)
            },
            { showMoveDialog.value = false }
        )
    }
}

/**
 * Reading the value during composition subscribes the caller to its changes, and isReordering
 * below reads its flag the same way.
 */
fun isChecked(state: MutableState<Boolean>): Boolean = state.value

fun isReordering(state: MutableState<Boolean>): Boolean = state.value
