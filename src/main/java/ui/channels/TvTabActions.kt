package ui.channels

import android.content.Context
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.lazy.LazyListScope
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
import app.common.openWp
import app.common.setLicenseDialogVisible
import app.common.setStartupLoading
import app.common.stopPlayback
import app.lists.ListActions
import app.model.Channel2
import app.model.SourceType
import app.model.WpEntry
import app.recording2.RecordingManager
import app.ui.home.HomeState
import app.ui.home.StartupGate
import app.ui.main.MainTab
import app.ui.player.PlayerSession
import app.ui.player.startRecording
import app.ui.setup.NotConfigured
import app.ui.setup.ReadyState
import app.ui.setup.StartupState
import app.ui.setup.Unknown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import license.LicenseState
import ui.grid.GridItemKeys
import ui.grid.IndexedContentType
import ui.items.ChannelItemContent
import ui.keys.IndexedItemKey
import ui.rows.IndexedRowKey
import ui.rows.RowItemKeys
import ui.rowtypes.IndexedRowContentType

/**
 * Callback holder shared by several screens; [variant] selects which action [invoke] runs
 * and how the six captured values are read.
 */
class TvTabActions : (Any?) -> Any? {
    /**
     * The typed constructors set this to 1, 2, 3, 5 or 6. Variants 0 and 4 can only be set through
     * the general constructor. Any value outside 0..5 runs the startup branch.
     */
    val variant: Int
    /**
     * The six fields are untyped slots that each branch casts differently, so in most branches a
     * field's name does not describe what it holds. If the stored values do not match the variant,
     * the first invoke throws ClassCastException.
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
            0 -> {
                val haptics = this.context as HapticFeedback
                val scope = this.viewModel as CoroutineScope
                val longPressedChannel = this.currentMediaItem as MutableState<Any?>
                val channelOptions = this.currentChannel as MutableState<Any?>
                val showOptions = this.recordingStates as MutableState<Any?>
                val channelsViewModel = this.pickerContext as ChannelsViewModel
                val channel = obj as Channel2
                // Haptic feedback comes first. The options are then cleared and shown before the
                // loader starts, so they appear empty right away and fill in once
                // ChannelOptionsLoader finishes.
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                longPressedChannel.value = channel
                // The options are reset so that those of a previously long-pressed channel never
                // appear for this one.
                channelOptions.value = emptyList<Any?>()
                showOptions.value = true
                scope.launch(
                    block = ChannelOptionsLoader(channelsViewModel, channel, channelOptions, showOptions, null, 0)
                )
                return Unit
            }
            1 -> {
                val channels = this.viewModel as List<*>
                val haptics = this.context as HapticFeedback
                val onItemClick = this.currentMediaItem as Function1<*, *>
                val onItemAction = this.currentChannel as Function1<*, *>
                val markedItems = this.recordingStates as HashSet<*>
                val itemsState = this.pickerContext as State<*>
                val gridScope = obj as LazyGridScope
                // There is one grid cell per channel. Keys and content types are computed from the
                // channels list captured at construction.
                val keys = GridItemKeys(7)
                gridScope.items(
                    channels.size,
                    IndexedItemKey(keys, channels, 12),
                    null,
                    IndexedContentType(channels, 2),
                    composableLambdaInstance(
                        -1117249557,
                        true,
                        ChannelItemContent(channels, haptics, onItemClick, onItemAction, markedItems, itemsState, 0)
                    )
                )
                return Unit
            }
            2 -> {
                val context = this.context as Context
                val recordingManager = this.viewModel as RecordingManager
                val channel = this.currentChannel as Channel2
                val onDone = this.recordingStates as Function0<Unit>
                val mediaItemState = this.currentMediaItem as MutableState<Any?>
                val pickerState = this.pickerContext as State<Map<*, *>>
                // The argument must be a Long duration. Any other type throws here, before any
                // state is touched.
                val duration = obj as Long
                // The state is cleared before startRecording runs, so it is already null while
                // recording starts.
                mediaItemState.value = null
                startRecording(context, recordingManager, channel, pickerState.value, duration, onDone)
                return Unit
            }
            3 -> {
                val success = this.context as ChannelsSuccess2
                val listActions = this.viewModel as ListActions
                val selectionState = this.currentMediaItem as MutableState<*>
                val highlightState = this.currentChannel as MutableState<*>
                val liveTvViewModel = this.pickerContext as LiveTvViewModel
                val menuState = this.recordingStates as MutableState<*>
                val listScope = obj as LazyListScope
                val channels = success.channels
                val keys = RowItemKeys(11)
                listScope.items(
                    channels.size,
                    IndexedRowKey(keys, channels, 10),
                    IndexedRowContentType(channels, 4),
                    composableLambdaInstance(
                        802480018,
                        true,
                        ChannelItemContent(channels, listActions, selectionState, highlightState, liveTvViewModel, menuState, 1)
                    )
                )
                return Unit
            }
            // This is the only variant that returns something other than Unit: it returns what
            // BorderLogic.a returns.
            4 -> return BorderLogic.a(
                this.context as BorderLogic,
                this.viewModel as RoundRect,
                this.currentMediaItem as kotlin.jvm.internal.b0_2,
                this.currentChannel as kotlin.jvm.internal.e0,
                this.recordingStates as Path,
                this.pickerContext as Brush,
                obj as DrawScope
            )
            5 -> {
                val session = this.context as PlayerSession
                val playbackState = this.currentMediaItem as MutableState<*>
                val home = this.viewModel as HomeState
                val selectedWp = this.currentChannel as MutableState<Any?>
                val license = this.pickerContext as State<LicenseState>
                val licenseDialog = this.recordingStates as MutableState<*>
                val wp = obj as WpEntry
                // Without an active license, playback keeps running and nothing is opened. Only
                // the license dialog is shown.
                if (license.value.isActive()) {
                    stopPlayback(session, playbackState)
                    openWp(home, wp)
                    selectedWp.value = wp
                } else {
                    setLicenseDialogVisible(licenseDialog, true)
                }
                return Unit
            }
            else -> {
                val gate = this.context as StartupGate
                val loadingState = this.currentMediaItem as MutableState<*>
                val retryState = this.currentChannel as MutableState<Any?>
                val setupState = this.recordingStates as MutableState<Any?>
                val errorState = this.viewModel as MutableState<Any?>
                val tabState = this.pickerContext as MutableState<Any?>
                val startup = obj as StartupState
                // ReadyState and NotConfigured release the gate and clear loading, retry and
                // error. Unknown leaves the gate held and only turns retry on.
                when (startup) {
                    is ReadyState -> {
                        gate.release()
                        setStartupLoading(loadingState, false)
                        val no = false
                        retryState.value = no
                        setupState.value = no
                        errorState.value = no
                        // Only an M3U source switches to the TV tab. Other source types keep the
                        // current tab.
                        if (startup.source.type == SourceType.M3U) {
                            tabState.value = MainTab.TV
                        }
                    }
                    NotConfigured -> {
                        gate.release()
                        setStartupLoading(loadingState, false)
                        val no = false
                        retryState.value = no
                        setupState.value = true
                        errorState.value = no
                        // Without a configured source the TV tab is left for HOME. Any other tab
                        // stays as it is.
                        if (tabState.value == MainTab.TV) {
                            tabState.value = MainTab.HOME
                        }
                    }
                    Unknown -> {
                        setStartupLoading(loadingState, false)
                        retryState.value = true
                    }
                }
                return Unit
            }
        }
    }

    constructor(
        context: ChannelsSuccess2,
        viewModel: ListActions,
        currentMediaItem: MutableState<*>,
        currentChannel: MutableState<*>,
        pickerContext: LiveTvViewModel,
        recordingStates: MutableState<*>
    ) {
        this.variant = 3
        this.context = context
        this.viewModel = viewModel
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.pickerContext = pickerContext
        this.recordingStates = recordingStates
    }

    /**
     * Nothing ties variant to the argument types. Each argument must already have the type that
     * the chosen branch casts its slot to.
     */
    constructor(
        context: Any?,
        viewModel: Any?,
        currentMediaItem: Any?,
        currentChannel: Any?,
        recordingStates: Any?,
        pickerContext: Any?,
        variant: Int,
    ) {
        this.variant = variant
        this.context = context
        this.viewModel = viewModel
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.recordingStates = recordingStates
        this.pickerContext = pickerContext
    }

    /**
     * The parameter order differs from the field order: the list goes into viewModel and the
     * haptics into context, matching the casts in branch 1.
     */
    constructor(
        viewModel: List<*>,
        context: HapticFeedback,
        currentMediaItem: Function1<*, *>,
        currentChannel: Function1<*, *>,
        recordingStates: HashSet<*>,
        pickerContext: State<*>
    ) {
        this.variant = 1
        this.viewModel = viewModel
        this.context = context
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.recordingStates = recordingStates
        this.pickerContext = pickerContext
    }

    constructor(
        context: PlayerSession,
        currentMediaItem: MutableState<*>,
        viewModel: HomeState,
        currentChannel: MutableState<*>,
        pickerContext: State<*>,
        recordingStates: MutableState<*>
    ) {
        this.variant = 5
        this.context = context
        this.currentMediaItem = currentMediaItem
        this.viewModel = viewModel
        this.currentChannel = currentChannel
        this.pickerContext = pickerContext
        this.recordingStates = recordingStates
    }

    constructor(
        context: StartupGate,
        currentMediaItem: MutableState<*>,
        currentChannel: MutableState<*>,
        recordingStates: MutableState<*>,
        viewModel: MutableState<*>,
        pickerContext: MutableState<*>
    ) {
        this.variant = 6
        this.context = context
        this.currentMediaItem = currentMediaItem
        this.currentChannel = currentChannel
        this.recordingStates = recordingStates
        this.viewModel = viewModel
        this.pickerContext = pickerContext
    }
}
