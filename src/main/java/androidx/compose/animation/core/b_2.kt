/*
 * Packs many unrelated UI actions into one no-argument Action. It stores two captured values and
 * an integer kind, and invoke casts both values to the types that kind expects before running that
 * branch. Most branches have a side effect, such as writing a MutableState, calling a view model
 * or forwarding a field to a callback, and then return Unit. Kinds 0 to 5 and 15 return whatever
 * their helper produces. The kind must match the types of first and second, or the casts throw
 * ClassCastException when the action runs. Any kind not in 0 to 28 falls through to the
 * keyboard-hide branch.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.v0_2
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.BrowseViewModel
import app.catalog.BrowseViewModel2
import app.catalog.ChannelsViewModel
import app.catalog.DiscoverViewModel
import app.catalog.GenresUiState
import app.catalog.LicenseViewModel
import app.catalog.MovieDetailViewModel
import app.catalog.WatchProgressViewModel
import app.download.OfflineDownloadManager
import app.model.Channel
import app.model.Movie
import app.model.WatchProgress
import app.remote.RemoteProfile
import app.sync.StateHolder
import app.ui.player.PlayerOverlayKt
import app.ui.player.ScreenOrientationTask
import app.ui.player.SubtitleColorOption
import app.ui.player.TabDef
import app.ui.progress.ProgressScreenKt
import back.BackCallback
import back.PredictiveBackCallback
import channels.TargetChannel
import com.dortedor.lovercast.android.MainActivity
import functions.Action
import functions.BinaryCallback
import functions.ValueCallback
import io.ktor.utils.io.f0
import jobs.CoroutineBuilders
import jobs.GlobalTaskScope
import jobs.TaskScope
import license.LicenseDevice
import media.ByteSource
import tasks.TaskContext
import ui.genres.GenresScreenKt
import work.WorkItem
import work.WorkScheduler
import workqueue.SchedulerDelegate

/** No-argument action that runs one of several captured UI actions, chosen by [kind]. */
class b_2(val first: Any?, val second: Any?, val kind: Int) : Action {
    override fun invoke(): Any? {
        // Kinds 0 to 5 only cast and pass both values to a static helper, and return its result
        // unchanged.
        return when (kind) {
            0 -> AnimateAsStateKt.a(first as TargetChannel, second)
            1 -> LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)
            2 -> SelectionManager_androidKt.f(first as SelectionManager, second as MutableState<*>)
            3 -> TextFieldSelectionManager_androidKt.k(first as TextFieldSelectionManager, second as MutableState<*>)
            4 -> RetainKt.a(first as RetainedValueHolder, second as RetainedValuesStore)
            5 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
            // Only the profile's key goes to the callback, not the profile object. Kind 7 below
            // stores the whole profile instead.
            6 -> {
                (first as ValueCallback).invoke((second as RemoteProfile).key)
                Unit
            }
            7 -> {
                // The whole profile is written into the captured state, so any reader of that
                // MutableState sees the new profile.
                val profile = first as RemoteProfile
                (second as MutableState<Any?>).value = profile
                Unit
            }
            8 -> {
                val manager = first as OfflineDownloadManager
                val id = second as String
                // The captured string is used as the download id. Nothing here checks first
                // whether such a download exists.
                manager.downloadManager().removeDownload(id)
                Unit
            }
            9 -> {
                (first as BackCallback).onBack = second as Action
                Unit
            }
            10 -> {
                (first as PredictiveBackCallback).onBack = second as BinaryCallback
                Unit
            }
            11 -> {
                val viewModel = first as BrowseViewModel2
                val state = second as MutableState<Boolean>
                val preferences = viewModel.preferences
                // Wipes every stored preference. apply writes asynchronously, so the state reset
                // and the flag change below do not wait for the disk write.
                preferences.sharedPreferences.edit().clear().apply()
                preferences.state.updateState(null, emptyList<Any?>())
                state.value = false
                Unit
            }
            12 -> {
                val query = second.let { first as String }
                val onSearch = second as ValueCallback
                // Only a non-empty query reaches the search callback. An empty string does
                // nothing, but a string of spaces is still passed on.
                if (query.length > 0) {
                    onSearch.invoke(query)
                }
                Unit
            }
            13 -> {
                val holder = first as StateHolder
                val state = second as MutableState<Boolean>
                // The flag is flipped first and its new value is then given to the holder, so the
                // two agree afterwards. For example, false becomes true and setEnabled(true) is
                // called.
                state.value = !state.value
                holder.setEnabled(state.value)
                Unit
            }
            14 -> {
                val browse = first as BrowseViewModel
                val channels = second as ChannelsViewModel
                // The browse model is dismissed and cleared before the channels model reloads.
                browse.dismiss()
                browse.clear()
                channels.reload()
                Unit
            }
            15 -> {
                val context = first as TaskContext
                val source = second as ByteSource
                val block = androidx.lifecycle.l0_2(source, null, 16)
                // Unlike the other inline branches, this one returns the a field of the f0.v
                // result rather than Unit.
                f0.v(GlobalTaskScope.instance, context, block, 2).a
            }
            16 -> {
                val scheduler = first as WorkScheduler
                val item = second as WorkItem
                (scheduler.delegate as SchedulerDelegate).schedule(item)
                Unit
            }
            17 -> {
                val feedback = first as HapticFeedback
                val state = second as MutableState<Boolean>
                // Kinds 17 and 18 both give long-press haptic feedback before they act. Kind 17
                // then toggles the flag, and kind 18 runs the captured action.
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                state.value = !state.value
                Unit
            }
            18 -> {
                val feedback = first as HapticFeedback
                val action = second as Action
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                action.invoke()
                Unit
            }
            19 -> {
                val viewModel = first as WatchProgressViewModel
                val state = second as MutableState<Boolean>
                val store = viewModel.store
                // The result of getAll is cast to ArrayList, so any other collection type throws.
                // Each entry is cleaned up through the view model while the store still holds it.
                for (progress in store.getAll() as ArrayList<WatchProgress>) {
                    viewModel.cleanUp(progress)
                }
                // The store is emptied only after the loop, because the loop iterates over its
                // contents. After that the selection, the pending item and the item list are
                // reset, and the flag is set to false.
                store.clear()
                viewModel.selected.set(null)
                viewModel.pending.set(null)
                viewModel.items.updateState(null, emptyList<Any?>())
                ProgressScreenKt.columnCount
                state.value = false
                Unit
            }
            20 -> {
                val viewModel = first as DiscoverViewModel
                val state = second as State<*>
                GenresScreenKt.columnCount
                // Two sources are read here. If the captured state shows filters, they are hidden
                // through the view model. Otherwise the view model's own state is checked again.
                if ((state.value as GenresUiState).showFilters) {
                    viewModel.hideFilters()
                } else {
                    val uiState = viewModel.uiState
                    // The view model's state is replaced with a GenresUiState.copyOf copy only
                    // when that state also reports filters hidden. If it already shows them,
                    // nothing is written.
                    if (!(uiState.value as GenresUiState).showFilters) {
                        uiState.updateState(
                            null,
                            GenresUiState.copyOf(
                                uiState.value as GenresUiState, false, false, false, null, null, null, null, null,
                                null, null, null, null, true, null, false, false, false, null, null, 520191
                            )
                        )
                    }
                }
                Unit
            }
            21 -> {
                val viewModel = first as LicenseViewModel
                val deviceId = (second as LicenseDevice).deviceId
                val activating = viewModel.isActivating
                // Guards against double activation. When isActivating is already true nothing
                // happens. Otherwise it is set to true before the launch, so a second tap in the
                // meantime is ignored.
                if (!(activating.value as Boolean)) {
                    activating.updateState(null, true)
                    CoroutineBuilders.launch(
                        v0_2.g(viewModel), null, null,
                        androidx.lifecycle.l0_2(viewModel, deviceId, null, 15), 3
                    )
                }
                Unit
            }
            22 -> {
                (first as MovieDetailViewModel).loadMovie(second as Movie)
                Unit
            }
            23 -> {
                val onTimeSelected = first as ValueCallback
                val state = second as TimePickerState
                val i = state.hour * 60
                // Converts the picked time to minutes from hour zero. For example, 14:30 gives 14
                // * 60 + 30 = 870.
                onTimeSelected.invoke(state.minute + i)
                Unit
            }
            24 -> {
                (first as ValueCallback).invoke((second as SubtitleColorOption).color)
                Unit
            }
            25 -> {
                val player: Player = first as ExoPlayer
                val state = second as MutableState<Boolean>
                // The builder starts from the current parameters, so only the overrides of track
                // type 3 and the preferred text language are cleared. All other track settings
                // stay as they were. The captured flag is then set to false.
                player.setTrackSelectionParameters(
                    player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(3).setPreferredTextLanguage(null).build()
                )
                PlayerOverlayKt.subtitleLanguages
                state.value = false
                Unit
            }
            26 -> {
                val activity = first as MainActivity
                val scope = second as TaskScope
                // The requested orientation is set on the activity at once. ScreenOrientationTask
                // is then launched in the captured scope.
                activity.setRequestedOrientation(7)
                CoroutineBuilders.launch(scope, null, null, ScreenOrientationTask(activity, null, 0), 3)
                Unit
            }
            27 -> {
                (first as ValueCallback).invoke(second as Channel)
                Unit
            }
            28 -> {
                (first as ValueCallback).invoke((second as TabDef).route)
                Unit
            }
            else -> {
                // This is the default branch. The controller may be null: the keyboard is hidden
                // only when a controller exists, but onDone runs in both cases.
                val controller = first as SoftwareKeyboardController?
                val onDone = second as Action
                controller?.hide()
                onDone.invoke()
                Unit
            }
        }
    }
}
