/*
 * Packs the values a callback needs into six untyped fields and, when invoked with one argument,
 * casts them back by variant. Variant 2 treats the argument as a recording duration, clears a
 * media-item state and starts a recording. Variant 3 treats the argument as a LazyListScope and
 * adds one row per channel. Each typed constructor fixes the variant and decides which value lands
 * in which field, so the casts in invoke hold only for the constructor that built the instance.
 * The untyped constructor takes the variant as an argument and checks nothing, so a mismatch
 * surfaces as a ClassCastException on invoke.
 */
package ui.channels

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.catalog.ChannelsSuccess2
import app.catalog.ChannelsViewModel
import app.catalog.LiveTvViewModel
import sh.calvin.reorderable.ReorderableLazyListState
import app.model.Channel2
import app.model.EpgEntry
import app.model.SourceType
import app.recording2.RecordingManager
import app.ui.main.MainTab
import app.ui.player.startRecording
import app.ui.setup.NotConfigured
import app.ui.setup.ReadyState
import app.ui.setup.StartupState
import app.ui.setup.Unknown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import license.LicenseState
import ui.items.ChannelItemContent
import ui.rows.IndexedRowKey
import ui.rows.RowItemKeys
import ui.rowtypes.IndexedRowContentType

/**
 * Callback holder shared by several screens; [variant] selects which action [invoke] runs
 * and how the six captured values are read.
 */
class TvTabActions : (Any?) -> Any? {
    val variant: Int
    /**
     * What a field holds depends on the variant; for example, in variant 3 context holds a
     * ChannelsSuccess2 and viewModel holds a ReorderableLazyListState.
     */
    val context: Any?
    val viewModel: Any?
    val currentChannel: Any?
    val recordingStates: Any?
    val currentMediaItem: Any?
    val pickerContext: Any?

    constructor(
        context: Context,
        viewModel: RecordingManager,
        currentChannel: Channel2,
        recordingStates: Function0<*>,
        currentMediaItem: MutableState<*>,
        pickerContext: State<*>
    ) {
        // For variant 2 each parameter lands in the field of the same name, matching the casts in
        // the recording branch.
        this.variant = 2
        this.context = context
        this.viewModel = viewModel
        this.currentChannel = currentChannel
        this.recordingStates = recordingStates
        this.currentMediaItem = currentMediaItem
        this.pickerContext = pickerContext
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (variant) {
            // Variants 0, 1, 4, 5 and the default (6) stand in TvTabActionsOtherKinds.kt.
            2 -> {
                val context = this.context as Context
                val recordingManager = this.viewModel as RecordingManager
                val channel = this.currentChannel as Channel2
                val onDone = this.recordingStates as Function0<Unit>
                val mediaItemState = this.currentMediaItem as MutableState<Any?>
                val pickerState = this.pickerContext as State<Map<String, List<EpgEntry>>>
                // The argument must be a boxed Long duration; any other type throws here before
                // any state is changed.
                val duration = obj as Long
                // The media-item state is cleared before startRecording is called, so it stays
                // null even if starting throws.
                mediaItemState.value = null
                startRecording(context, recordingManager, channel, pickerState.value, duration, onDone)
                return Unit
            }
            3 -> {
                val success = this.context as ChannelsSuccess2
                val listActions = this.viewModel as ReorderableLazyListState
                val selectionState = this.currentMediaItem as MutableState<*>
                val highlightState = this.currentChannel as MutableState<*>
                val liveTvViewModel = this.pickerContext as LiveTvViewModel
                val menuState = this.recordingStates as MutableState<*>
                val listScope = obj as LazyListScope
                val channels = success.channels
                // The key and content-type objects receive the same channels list whose size sets
                // the item count.
                val keys = RowItemKeys(11)
                // The row content is wrapped once per invoke as a tracked composable lambda. It is
                // then called for each index with the item scope, the index, the current composer
                // and zero flags.
                val content = composableLambdaInstance(
                        802480018,
                        true,
                        ChannelItemContent(channels, listActions, selectionState, highlightState, liveTvViewModel, menuState, 1)
                    )
                listScope.items(
                    channels.size,
                    IndexedRowKey(keys, channels, 10),
                    IndexedRowContentType(channels, 4),
                ) { index -> content.invoke(this, index, currentComposer, 0) }
                return Unit
            }
            else -> return Unit
        }
    }

    constructor(
        context: ChannelsSuccess2,
        viewModel: ReorderableLazyListState,
        currentMediaItem: MutableState<*>,
        currentChannel: MutableState<*>,
        pickerContext: LiveTvViewModel,
        recordingStates: MutableState<*>
    ) {
        // Variant 3 stores the selection state in currentMediaItem, the highlight state in
        // currentChannel, a LiveTvViewModel in pickerContext and a menu state in recordingStates,
        // which is where the variant 3 branch reads them back.
        this.variant = 3
        this.context = context
        this.viewModel = viewModel
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.pickerContext = pickerContext
        this.recordingStates = recordingStates
    }

    constructor(
        context: Any?,
        viewModel: Any?,
        currentMediaItem: Any?,
        currentChannel: Any?,
        recordingStates: Any?,
        pickerContext: Any?,
        variant: Int,
    ) {
        // In this generic form the caller supplies the variant and must pass values whose runtime
        // types match that variant's casts.
        this.variant = variant
        this.context = context
        this.viewModel = viewModel
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.recordingStates = recordingStates
        this.pickerContext = pickerContext
    }

    constructor(
        viewModel: List<*>,
        context: HapticFeedback,
        currentMediaItem: Function1<*, *>,
        currentChannel: Function1<*, *>,
        recordingStates: HashSet<*>,
        pickerContext: State<*>
    ) {
        // Variant 1 stores a list, a HapticFeedback, two single-argument functions, a HashSet and
        // a State.
        this.variant = 1
        this.viewModel = viewModel
        this.context = context
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.recordingStates = recordingStates
        this.pickerContext = pickerContext
    }
}
