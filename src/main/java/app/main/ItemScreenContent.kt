/*
 * Composes the search screen for one filter entry. invoke runs as a composable body that receives
 * the FilterItem, the Composer and the change flags. It builds nine callbacks from the held view
 * models and snapshot states, keeping each in its own replace group and rebuilding it only when
 * one of its inputs reports a change. It then passes them, with the animation flag and the
 * SearchViewModel, to SearchScreen. Replace groups must open and close in the same order on every
 * pass so that remembered slots line up.
 */
package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.account.ui.FilterResetAction
import app.catalog.DiscoverViewModel
import app.catalog.SearchViewModel
import app.search.ui.SearchScreenKt
import app.sync.PlaybackHistory
import app.ui.compose.ComposeStateHelpers
import app.ui.items.FilterItem
import app.ui.player.LivePlayback

// Search screen content shown for a filter entry.
@Suppress("detekt")
class ItemScreenContent(
    val items: SnapshotStateList<Any?>,
    val controller: DiscoverViewModel,
    val selected: MutableState<String?>,
    val viewModel: SearchViewModel,
    val preferences: State<*>,
    val playerVisible: MutableState<Boolean>,
    val playbackHistory: PlaybackHistory,
    val positionMs: MutableState<Long>,
    val livePlayback: LivePlayback,
    val panelVisible: MutableState<Boolean>,
    val filterVisible: MutableState<Boolean>,
    val selectedKeys: SnapshotStateList<String>,
    val keySet: MutableState<Set<String>>,
    val animationState: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as FilterItem
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()
        // Skips the body only when bit 0 of the flags is clear, bit 4 is set and the composer
        // allows skipping. For example, flags 16 with skipping reuse the last output, while 17 or
        // 0 always run the body.
        if ((intValue and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end tracing are guarded by the same check, so each traceEventStart is
            // paired with the traceEventEnd at the end of this branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    124083404,
                    intValue,
                    -1,
                    "com.example.mediaapp.android.RadioVisionNavHost.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1422)"
                )
            }
            // Read on every pass outside any remembered group, so a change to the animation state
            // reaches SearchScreen directly. A non-Boolean value would throw here.
            val animationEnabled = animationState.value as Boolean
            composer.startReplaceGroup(1231517213)
            // Uses bitwise or rather than || so that every changed and changedInstance call runs
            // and records its input on each pass. Short-circuiting would leave some inputs
            // unrecorded and shift the slots read afterwards.
            val move = composer.changed(items) or
                    composer.changedInstance(controller) or
                    composer.changed(selected) or
                    composer.changedInstance(viewModel)
            val composerVal = composer.rememberedValue()
            // Reuses the remembered Action unless an input changed or the slot still holds
            // Composer.Empty on first composition. Otherwise a new Action with code 5 is built and
            // stored in the same slot.
            val onAction: Any? = if (!(move || composerVal === Composer.Empty)) {
                composerVal
            } else {
                val onAction2 = Action(items, controller, selected, viewModel, 5)
                composer.updateRememberedValue(onAction2)
                onAction2
            }
            val onAction3 = onAction as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1231528907)
            // The MultiActionHandler built below with code 2 captures all five playback inputs, so
            // a new one is needed whenever any of them is a different state or instance.
            val move2 = composer.changed(preferences) or
                    composer.changed(playerVisible) or
                    composer.changedInstance(playbackHistory) or
                    composer.changed(positionMs) or
                    composer.changedInstance(livePlayback)
            val composerVal2 = composer.rememberedValue()
            val onValue: Any? = if (!(move2 || composerVal2 === Composer.Empty)) {
                composerVal2
            } else {
                val movie4 =
                    MultiActionHandler(livePlayback, playbackHistory, positionMs, preferences, playerVisible, 2)
                composer.updateRememberedValue(movie4)
                movie4
            }
            val onValue2 = onValue as (Any?) -> Unit
            // Closes the current replace group, opens the next one and reports whether the list changed.
            val move3 = ComposeStateHelpers.replaceGroupChanged(composer, 1231546406, items)
            val composerVal3 = composer.rememberedValue()
            val onValue3: Any? = if (!(move3 || composerVal3 === Composer.Empty)) {
                composerVal3
            } else {
                val movie6 = ValueCallback(
                    items,
                    11
                )
                composer.updateRememberedValue(movie6)
                movie6
            }
            val onValue4 = onValue3 as (Any?) -> Unit
            // The ValueCallback groups for codes 11 and 12 key only on items, so both are rebuilt
            // only when the list changes. The endReplaceGroup below closes the group this call
            // opens.
            val move4 = ComposeStateHelpers.replaceGroupChanged(composer, 1231551945, items)
            val composerVal4 = composer.rememberedValue()
            val onValue5: Any? = if (!(move4 || composerVal4 === Composer.Empty)) {
                composerVal4
            } else {
                val movie8 = ValueCallback(
                    items,
                    12
                )
                composer.updateRememberedValue(movie8)
                movie8
            }
            val onValue6 = onValue5 as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1231557358)
            val panel = panelVisible
            val move5 = composer.changed(panel)
            val composerVal5 = composer.rememberedValue()
            val onAction6: Any? = if (!(move5 || composerVal5 === Composer.Empty)) {
                composerVal5
            } else {
                // StateAction with code 13 captures only panelVisible, so its group checks just
                // that state.
                val stateAction = StateAction(panel, 13)
                composer.updateRememberedValue(stateAction)
                stateAction
            }
            val onAction7 = onAction6 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1231562084)
            val filter = filterVisible
            // FilterResetAction callbacks with codes 26 and 27 share the filter and panel states,
            // but each keeps its own group and slot. Both must therefore check the same two states
            // to stay in step.
            val move6 = composer.changed(filter) or composer.changed(panel)
            val composerVal6 = composer.rememberedValue()
            val onAction12: Any? = if (!(move6 || composerVal6 === Composer.Empty)) {
                composerVal6
            } else {
                val items2 = FilterResetAction(
                    26,
                    filter,
                    panel
                )
                composer.updateRememberedValue(items2)
                items2
            }
            val onAction2222 = onAction12 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1231567492)
            val move22 = composer.changed(filter) or composer.changed(panel)
            val composerVal22 = composer.rememberedValue()
            val onAction21: Any? = if (!(move22 || composerVal22 === Composer.Empty)) {
                composerVal22
            } else {
                val items22 = FilterResetAction(
                    27,
                    filter,
                    panel
                )
                composer.updateRememberedValue(items22)
                items22
            }
            val onAction222 = onAction21 as () -> Unit
            // The helper closes the group opened just above and opens the next one before keySet
            // is checked. The keySet slot is thus recorded inside the new group, which the
            // following endReplaceGroup closes.
            val move23 = ComposeStateHelpers.replaceGroupChanged(composer, 1231574806, selectedKeys) or
                    composer.changed(keySet)
            val composerVal23 = composer.rememberedValue()
            val onAction56: Any? = if (!(move23 || composerVal23 === Composer.Empty)) {
                composerVal23
            } else {
                val items56 = ActionItem(selectedKeys, keySet, 1)
                composer.updateRememberedValue(items56)
                items56
            }
            val onAction5 = onAction56 as () -> Unit
            composer.endReplaceGroup()
            // SearchScreen takes its arguments by position, so the callback order here must match
            // its parameter list. The three nulls and two zero ints fill its remaining parameters.
            SearchScreenKt.SearchScreen(
                onAction3,
                onValue2,
                onValue4,
                onValue6,
                onAction7,
                onAction2222,
                onAction222,
                animationEnabled,
                onAction5,
                viewModel,
                null,
                null,
                null,
                composer,
                0,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
