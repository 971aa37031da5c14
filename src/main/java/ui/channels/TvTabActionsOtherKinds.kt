// ui.channels.TvTabActions variants 0 (ChannelOptionsLoader), 1 (ui.grid.GridItemKeys, IndexedContentType, ui.keys.IndexedItemKey and ChannelItemContent kind 0), 4 (BorderLogic is internal to its file; kotlin.jvm.internal.b0_2, e0), 5 (PlayerSession, HomeState, WpEntry, app.common.stopPlayback/openWp/setLicenseDialogVisible) and the default (StartupGate, app.common.setStartupLoading), with the constructors of variants 5 and 6, out of the build: no file holds those classes and members, and no built file creates these variants.

import androidx.compose.foundation.border.BorderLogic
import app.common.openWp
import app.common.setLicenseDialogVisible
import app.common.setStartupLoading
import app.common.stopPlayback
import app.model.WpEntry
import app.ui.home.HomeState
import app.ui.home.StartupGate
import app.ui.player.PlayerSession
import ui.grid.GridItemKeys
import ui.grid.IndexedContentType
import ui.keys.IndexedItemKey

            /**
             * A long press on a channel. Each branch reads the same six fields under its own
             * types, so the fields must have been filled by the constructor that set this variant.
             * Here the pressed channel is stored, the options list is emptied and the options are
             * shown before the loader starts.
             */
            0 -> {
                val haptics = this.context as HapticFeedback
                val scope = this.viewModel as CoroutineScope
                val longPressedChannel = this.currentMediaItem as MutableState<Any?>
                val channelOptions = this.currentChannel as MutableState<Any?>
                val showOptions = this.recordingStates as MutableState<Any?>
                val channelsViewModel = this.pickerContext as ChannelsViewModel
                val channel = obj as Channel2
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                longPressedChannel.value = channel
                // Emptying the list keeps a previous channel's options from showing while this
                // channel's are being loaded.
                channelOptions.value = emptyList<Any?>()
                showOptions.value = true
                // The loader receives the same two states that were just set, so anything it
                // writes lands on the options now being shown.
                scope.launch(
                    block = ChannelOptionsLoader(channelsViewModel, channel, channelOptions, showOptions, null, 0)
                )
                return Unit
            }
            /**
             * Builds the channel grid with one item per entry in channels, so an empty list adds
             * no items. Each item gets a key and a content type looked up by its index, and its
             * content is built from the same channels, handlers and states.
             */
            1 -> {
                val channels = this.viewModel as List<*>
                val haptics = this.context as HapticFeedback
                val onItemClick = this.currentMediaItem as Function1<*, *>
                val onItemAction = this.currentChannel as Function1<*, *>
                val markedItems = this.recordingStates as HashSet<*>
                val itemsState = this.pickerContext as State<*>
                val gridScope = obj as LazyGridScope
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
            /**
             * Drawing is handed entirely to BorderLogic.a, and whatever it returns is returned
             * unchanged.
             */
            4 -> return BorderLogic.a(
                this.context as BorderLogic,
                this.viewModel as RoundRect,
                this.currentMediaItem as kotlin.jvm.internal.b0_2,
                this.currentChannel as kotlin.jvm.internal.e0,
                this.recordingStates as Path,
                this.pickerContext as Brush,
                obj as DrawScope
            )
            /**
             * A tap on a WP entry. An active license stops playback first, then opens the entry
             * and records it as selected. An inactive one only shows the license dialog and leaves
             * playback and the selection untouched.
             */
            5 -> {
                val session = this.context as PlayerSession
                val playbackState = this.currentMediaItem as MutableState<*>
                val home = this.viewModel as HomeState
                val selectedWp = this.currentChannel as MutableState<Any?>
                val license = this.pickerContext as State<LicenseState>
                val licenseDialog = this.recordingStates as MutableState<*>
                val wp = obj as WpEntry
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
                // This branch serves variant 6 and any other variant value. Here viewModel holds
                // the error flag and pickerContext holds the current tab.
                val gate = this.context as StartupGate
                val loadingState = this.currentMediaItem as MutableState<*>
                val retryState = this.currentChannel as MutableState<Any?>
                val setupState = this.recordingStates as MutableState<Any?>
                val errorState = this.viewModel as MutableState<Any?>
                val tabState = this.pickerContext as MutableState<Any?>
                val startup = obj as StartupState
                // ReadyState and NotConfigured both release the gate and end loading. Unknown
                // leaves the gate held, sets only retry and keeps the setup and error flags as
                // they were. Any other StartupState changes nothing.
                when (startup) {
                    is ReadyState -> {
                        gate.release()
                        setStartupLoading(loadingState, false)
                        val no = false
                        retryState.value = no
                        setupState.value = no
                        errorState.value = no
                        // For example, a tab of HOME with an M3U source becomes TV, while a source
                        // of another type leaves the tab as it is.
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
                        // Only the TV tab is moved, to HOME. Any other tab is kept, and the setup
                        // flag is raised.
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

    /**
     * The argument order here matches the casts in branch 5: the session, playback state, home,
     * selected entry, license and dialog.
     */
    constructor(
        context: PlayerSession,
        currentMediaItem: MutableState<*>,
        viewModel: HomeState,
        currentChannel: MutableState<*>,
        pickerContext: State<*>,
        recordingStates: MutableState<*>
    ) {
        // The variant chosen here decides which branch invoke runs with these fields.
        this.variant = 5
        this.context = context
        this.currentMediaItem = currentMediaItem
        this.viewModel = viewModel
        this.currentChannel = currentChannel
        this.pickerContext = pickerContext
        this.recordingStates = recordingStates
    }

    /**
     * The parameters arrive in a different order from the fields used in branch 6. Each is
     * assigned by name, so viewModel ends up holding the error state and pickerContext the tab
     * state, which is what that branch casts them to.
     */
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
