/*
 * Builds one of two UIs from a single class, with the mode fixed by which secondary constructor
 * runs. Mode 0 emits five dropdown menu items backed by a CatalogViewModel. Mode 1 renders
 * SettingsScreen over a shared list. Both constructors put their states into the same private
 * slots, so a slot's name need not match its meaning in a given mode. invoke casts the source and
 * settings slots back to the types its constructor stored.
 */
package app.ui.settings

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.ui.FilterResetAction
import app.catalog.CatalogViewModel
import app.download.DownloadNetworkPolicyState
import app.main.ClearListAndFlag
import app.main.ListClickAction
import app.main.SelectionClearLambda
import app.main.StateResetAction
import app.navigation.Route

/**
 * Content shared by the hidden channels overflow menu (mode 0) and a navigation destination (mode 1).
 */
class ScreenMenuContent private constructor(
    private val mode: Int,
    private val source: Any,
    private val firstState: MutableState<Boolean>,
    private val secondState: MutableState<Boolean>,
    private val thirdState: MutableState<Boolean>,
    private val fourthState: MutableState<Boolean>,
    private val fifthState: MutableState<Boolean>,
    private val settingsState: State<*>,
) {

    /**
     * Mode 0 keeps the sixth boolean state in the settingsState slot, and invoke casts it back to
     * MutableState when the menu is drawn.
     */
    constructor(
        firstState: MutableState<Boolean>,
        secondState: MutableState<Boolean>,
        thirdState: MutableState<Boolean>,
        fourthState: MutableState<Boolean>,
        fifthState: MutableState<Boolean>,
        sixthState: MutableState<Boolean>,
        viewModel: CatalogViewModel,
    ) : this(0, viewModel, firstState, secondState, thirdState, fourthState, fifthState, sixthState)

    /**
     * Mode 1 uses the list as the source and puts flagState in the fifth slot, where invoke reads
     * it as the refreshing flag. settingsState supplies the metered-network pause flag.
     */
    constructor(
        sourceList: SnapshotStateList<Any>,
        firstState: MutableState<Boolean>,
        secondState: MutableState<Boolean>,
        thirdState: MutableState<Boolean>,
        fourthState: MutableState<Boolean>,
        settingsState: State<DownloadNetworkPolicyState>,
        flagState: MutableState<Boolean>,
    ) : this(1, sourceList, firstState, secondState, thirdState, fourthState, flagState, settingsState)

    @Composable
    operator fun invoke(extra: Any) {
        // Mode 0 never reads extra; in mode 1 it must be a Route, or the cast throws
        // ClassCastException.
        if (mode == 0) {
            val viewModel = source as CatalogViewModel
            val sixthState = settingsState as MutableState<*>
            // The first two items each pass one state to both their label and their icon. Both
            // hand ToggleStateAction the same four states in a rotated order with a different
            // index; remember with no keys keeps the first action instance across recompositions.
            DropdownMenuItem(
                text = { HiddenReorderLabelLambda(firstState)() },
                onClick = remember { ToggleStateAction(secondState, firstState, thirdState, fourthState, 0) },
                leadingIcon = { UnfoldMoreIcon(firstState)() }
            )
            DropdownMenuItem(
                text = { CopyChannelsLabelLambda(thirdState)() },
                onClick = remember { ToggleStateAction(secondState, thirdState, fourthState, firstState, 1) },
                leadingIcon = { CopyIconLambda(thirdState)() }
            )
            DropdownMenuItem(text = HiddenChannelsComposables.selectionItemText, onClick = remember { FilterResetAction(23, secondState, fifthState) }, leadingIcon = HiddenChannelsComposables.selectionItemIcon)
            DropdownMenuItem(text = HiddenChannelsComposables.primaryActionText, onClick = remember(viewModel) { ShowSheetAction(secondState, viewModel, sixthState, 0) }, leadingIcon = HiddenChannelsComposables.primaryActionIcon)
            DropdownMenuItem(text = HiddenChannelsComposables.secondaryActionText, onClick = remember(viewModel) { ShowSheetAction(secondState, viewModel, sixthState, 1) }, leadingIcon = HiddenChannelsComposables.secondaryActionIcon)
        } else {
            @Suppress("UNCHECKED_CAST")
            val sourceList = source as SnapshotStateList<Any>
            val totalCount = (extra as Route).index
            val isMetered = (settingsState.value as DownloadNetworkPolicyState).pausedForMeteredNetwork
            val isRefreshing = fifthState.value
            // Each keyed remember rebuilds its handler only when the list or state it captures
            // changes identity.
            SettingsScreen(
                remember(sourceList) { ListClickAction(sourceList, 25) },
                remember(sourceList, firstState) { SelectionClearLambda(sourceList, firstState, 0) },
                remember(sourceList, secondState) { SelectionClearLambda(sourceList, secondState, 1) },
                totalCount,
                isMetered,
                remember(thirdState) { StateResetAction(thirdState, 16) },
                false,
                isRefreshing,
                remember(sourceList, fourthState) { ClearListAndFlag(sourceList, fourthState, 2) }
            )
        }
    }
}
