/*
 * Packs three untyped arguments and an integer selector into one no-argument Action, so a single
 * class can serve as many different callbacks. invoke casts k, l and m to the types that the
 * selected branch expects, then runs that branch. Most branches flip or clear Compose state, call
 * view-model methods or callbacks, or launch coroutines. A few hand the arguments to helpers and
 * return what the helper gives back. An argument of the wrong type for its selector fails at the
 * cast, and only when invoke runs.
 */
package androidx.compose.foundation.lazy

import functions.Action
import functions.ValueCallback
import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.j0
import androidx.lifecycle.l0_2
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.model.CustomList
import model.Episode
import model.Channel
import app.model.Movie
import app.model.LiveCategory
import download.DownloadStatus
import app.download.OfflineDownloadItem
import app.ui.reorder.DispatchingSuspendLambda
import com.dortedor.lovercast.android.MainActivity
import ui.catalog.ListMode
import ui.catalog.ContentType
import app.catalog.AuthViewModel
import app.catalog.CategoriesViewModel
import app.catalog.CategoryOrderViewModel
import app.catalog.WatchedContentUiState
import app.catalog.ContinueWatchingViewModel
import app.recording2.Recording
import recordings.RecordingsViewModel
import recordings.RemoteRecordingsViewModel
import ui.genres.GenresScreenKt
import paging.ItemSource
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.c0_2
import core.Pair
import core.Unit
import app.ui.player.ScreenOrientationTask
import live.LivePlayback
import playback.TrackOption
import app.main.MediaListHelpers
import collections.CollectionUtils
import coroutines.CoroutineScope
import coroutines.CoroutineBuilders
import app.sync.DocumentWriter
import account.Session
import jobs.RecordingTask
import options.MenuOption
import app.remote.RemoteScheduledRecording

/**
 * Everything is fixed at construction. j chooses the branch of invoke, and k, l and m are read as
 * that branch's first, second and third arguments.
 */
class j_2(
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
    @JvmField val j: Int,
) : Action {

    /**
     * The grid state goes into k and the list state into l because branch 11 reads them in that
     * order. Selector 11 makes invoke run the load-more check.
     */
    constructor(listState: LazyListState, gridState: LazyGridState, isListView: MutableState<*>) :
        this(gridState, listState, isListView, 11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val thirdArg = this.m
        val secondArg = this.l
        val firstArg = this.k
        val unit: Unit = Unit
        // Only branches 0 to 4 and 11 replace this value, so every other branch returns Unit.
        var result: Any? = unit

        // True when the last visible item is within six items of the end of the list or grid.
        fun dispatchLoadMore(): Boolean {
            val listState = secondArg as LazyListState
            val gridState = firstArg as LazyGridState
            val isListView = thirdArg as MutableState<Boolean>
            // The mode flag decides which layout's info is read, so only the layout in use drives
            // the check.
            val pair = if (GenresScreenKt.isListMode(isListView)) {
                // With no visible items, lastOrNull gives null and the index falls back to 0.
                val last = CollectionUtils.lastOrNull(listState.layoutInfo.visibleItemsInfo) as LazyListItemInfo?
                Pair(last?.index ?: 0, listState.layoutInfo.totalItemsCount)
            } else {
                val last = CollectionUtils.lastOrNull(gridState.layoutInfo.visibleItemsInfo) as LazyGridItemInfo?
                Pair(last?.index ?: 0, gridState.layoutInfo.totalItemsCount)
            }
            val lastVisibleIndex = (pair.first as Number).toInt()
            val total = (pair.second as Number).toInt()
            // Example: with a total of 50, the check is true from last index 44 (44 >= 44) but
            // false at 43. A total of 0 is never true. With a total of 5 and nothing visible, 0 >=
            // -1 holds, so a short list reports true at once.
            return total > 0 && lastVisibleIndex >= total - 6
        }

        // The selector decides both how k, l and m are cast and what runs. Any value outside 0 to
        // 27 falls to the last branch.
        when (this.j) {
            0 -> {
                // Branches 0 to 4 only forward the three cast arguments to a helper and return its
                // result unchanged.
                result = LazyListItemProviderKt.b(firstArg as State<*>, secondArg as LazyListState, thirdArg as LazyItemScopeImpl)
            }
            1 -> {
                result = LazyLayoutPagerKt.e(firstArg as State<*>, secondArg as State<*>, thirdArg as Action)
            }
            2 -> {
                result = BringIntoViewResponderNode.a(firstArg as BringIntoViewResponderNode, secondArg as LayoutCoordinates, thirdArg as Action)
            }
            3 -> {
                result = OperationKt.a(firstArg as GapAnchor, secondArg as SlotWriter, thirdArg as OperationErrorContext)
            }
            4 -> {
                result = AwaiterQueue.a(firstArg as AwaiterQueue.Awaiter, secondArg as AwaiterQueue, thirdArg as c0_2)
            }
            5 -> {
                val scope = firstArg as CoroutineScope
                val context = secondArg as Context
                val viewModel = thirdArg as AuthViewModel
                CoroutineBuilders.launch(scope, null, null, l0_2(context, viewModel, null, 3), 3)
            }
            6 -> {
                val showLanguageDialog = firstArg as MutableState<ContentType?>
                val showSubtitleLanguageDialog = secondArg as MutableState<Boolean>
                val showLanguageSheet = thirdArg as MutableState<Boolean>
                // Any other value, null included, flips the sheet flag instead.
                if (showLanguageDialog.value == ContentType.MOVIES) {
                    showSubtitleLanguageDialog.value = !showSubtitleLanguageDialog.value
                } else {
                    showLanguageSheet.value = !showLanguageSheet.value
                }
            }
            7 -> {
                val controller = firstArg as DocumentWriter
                val isVisible = secondArg as MutableState<Boolean>
                val isScanning = thirdArg as MutableState<Boolean>
                // Visibility is flipped first so that update receives the new value. Scanning is
                // cleared whichever way visibility went.
                isVisible.value = !isVisible.value
                isScanning.value = false
                controller.update(isVisible.value)
            }
            8 -> {
                val viewModel = firstArg as CategoryOrderViewModel
                val list = secondArg as CustomList
                val state = thirdArg as MutableState<CustomList?>
                // The list is deleted by its id, then the held list is cleared so the state no
                // longer points at it.
                val listId = list.id
                viewModel._uiEvent.deleteList(listId)
                state.value = null
            }
            9 -> {
                val thisObject = firstArg as ContinueWatchingViewModel
                val watchHistory = thisObject.watchHistory
                val uiState = thisObject.uiState
                val thisArg = secondArg as MutableState<ListMode>
                val resultState = thirdArg as MutableState<Boolean>
                // Ordinal 0 clears the watched episodes and ordinal 1 the watched movies, each
                // read from the current ui state. Any other mode throws. For every item, both its
                // stored progress and its history entry are removed.
                when (thisArg.value.ordinal) {
                    0 -> {
                        for (episode in (uiState.value as WatchedContentUiState).episodes as List<Episode>) {
                            thisObject.episodeProgress.clear(episode.id)
                            watchHistory.removeEpisode(episode.id)
                        }
                    }
                    1 -> {
                        for (movie in (uiState.value as WatchedContentUiState).movies as List<Movie>) {
                            thisObject.movieProgress.clear(movie.id)
                            watchHistory.removeMovie(movie.id)
                        }
                    }
                    else -> throw j0()
                }
                // Reached only when a mode was handled, because the throw skips it.
                resultState.value = false
            }
            // The category is passed to the callback before the action runs.
            10 -> {
                (firstArg as ValueCallback).invoke(secondArg as LiveCategory)
                (thirdArg as Action).invoke()
            }
            11 -> {
                result = dispatchLoadMore()
            }
            12 -> {
                val items = firstArg as ArrayList<*>
                val source = secondArg as ItemSource
                val onAdd = thirdArg as Action
                // Example: 10 items against a source holding 7 calls onAdd three times. If the
                // source already holds as many or more, missing is zero or negative and the loop
                // does nothing.
                val missing = items.size - source.items().size
                for (i in 0 until missing) {
                    onAdd.invoke()
                }
            }
            13 -> {
                val feedback = firstArg as HapticFeedback
                val onLongClick = secondArg as ValueCallback
                val movie = thirdArg as Movie
                // The feedback fires before the callback is called.
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onLongClick.invoke(movie)
            }
            14 -> {
                val feedback = firstArg as HapticFeedback
                val channel = secondArg as Channel
                val state = thirdArg as MutableState<Channel?>
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // The long-pressed channel is stored in state rather than passed to a callback.
                state.value = channel
            }
            15 -> {
                val datePickerState = firstArg as DatePickerState
                val selectedDate = secondArg as MutableLongState
                val showDatePicker = thirdArg as MutableState<Boolean>
                val selectedDateMillis = datePickerState.selectedDateMillis
                // With no selection the stored date stays as it was, but the picker still closes
                // below.
                if (selectedDateMillis != null) {
                    // The picker reports midnight UTC; keep the same calendar day at local midnight.
                    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    utc.timeInMillis = selectedDateMillis
                    val local = Calendar.getInstance()
                    // clear zeroes the time-of-day fields, so the result is local midnight rather
                    // than the current time on the chosen day.
                    local.clear()
                    // Example: in a zone five hours behind UTC, the picker's instant reads locally
                    // as 19:00 on the previous day. Taking year, month and day from the UTC
                    // calendar keeps the day that was chosen.
                    local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                    selectedDate.longValue = local.timeInMillis
                }
                showDatePicker.value = false
            }
            16 -> {
                val viewModel = firstArg as RecordingsViewModel
                val recording = secondArg as Recording
                val state = thirdArg as MutableState<Recording?>
                // Deletion is requested by id, then the held recording is cleared.
                viewModel.deleteRecording(recording.id)
                state.value = null
            }
            17 -> {
                val onEnter = firstArg as Action
                val activity = secondArg as MainActivity
                val scope = thirdArg as CoroutineScope
                // onEnter runs before the orientation change and before the coroutine is launched.
                onEnter.invoke()
                // Sensor-driven landscape.
                activity.requestedOrientation = 6
                CoroutineBuilders.launch(scope, null, null, ScreenOrientationTask(activity, null, 1), 3)
            }
            18 -> {
                val density: Density = firstArg as PointerInputScope
                val onSwipe = secondArg as Action
                val dragAmount = thirdArg as MutableFloatState
                // The threshold is 100 dp converted with the pointer scope's density. At density
                // 2.0 that is 200 px, and a drag of exactly 200 px does not trigger because the
                // test is strict.
                if (dragAmount.floatValue > density.run { Dp(100f).toPx() }) {
                    onSwipe.invoke()
                }
                // The accumulated drag resets on every call, whether or not it triggered, so the
                // next gesture starts from zero.
                dragAmount.floatValue = 0.0f
            }
            19 -> {
                val item = firstArg as OfflineDownloadItem?
                val onOpen = secondArg as Action
                val onDownload = thirdArg as Action
                // Completed, downloading, queued and paused items all open. A null item or any
                // other status starts a download, because each != test is true when status is
                // null.
                if (item?.status == DownloadStatus.COMPLETED) {
                    onOpen.invoke()
                } else if (item?.status != DownloadStatus.DOWNLOADING && item?.status != DownloadStatus.QUEUED
                    && item?.status != DownloadStatus.PAUSED) {
                    onDownload.invoke()
                } else {
                    onOpen.invoke()
                }
            }
            20 -> {
                val item = firstArg as OfflineDownloadItem?
                val onSelect = secondArg as ValueCallback
                val state = thirdArg as MutableState<Boolean>
                // A null item skips the callback, but the flag is still cleared.
                if (item != null) {
                    onSelect.invoke(item)
                }
                state.value = false
            }
            21 -> {
                val feedback = firstArg as HapticFeedback
                val onLongClick = secondArg as ValueCallback
                val episode = thirdArg as Episode
                // Same order as branch 13, but for an episode instead of a movie.
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onLongClick.invoke(episode)
            }
            22 -> {
                val viewModel = firstArg as CategoriesViewModel
                val category = secondArg as LiveCategory
                val state = thirdArg as MutableState<LiveCategory?>
                val categoryId = category.id
                // The category is deleted and also marked disabled in preferences, both by id,
                // before the held category is cleared.
                viewModel.categoryRepository.deleteCategory(categoryId)
                viewModel.categoryPreferences.setEnabled(categoryId, false)
                state.value = null
            }
            23 -> {
                val viewModel = firstArg as RemoteRecordingsViewModel
                val recording = secondArg as RemoteScheduledRecording
                val state = thirdArg as MutableState<RemoteScheduledRecording?>
                val id = recording.id
                // With no current session, or a session without a token, nothing is launched, yet
                // the held recording is still cleared.
                val session: Session? = viewModel.sessionStore.current()
                val token: String?
                if (session != null) {
                    token = session.token
                } else {
                    token = null
                }
                if (token != null) {
                    // The launched task gets the view model, the recording id and the token.
                    CoroutineBuilders.launch(viewModel.scope, null, null, RecordingTask(viewModel, id, token, null, 16), 3)
                }
                state.value = null
            }
            24 -> {
                val onSelect = firstArg as ValueCallback
                val option = secondArg as MenuOption
                val state = thirdArg as MutableState<Boolean>
                onSelect.invoke(option)
                state.value = false
            }
            25 -> {
                // Besides disabling text tracks, the builder clears any text overrides and the
                // preferred text language, so no text selection is left in the parameters.
                val player: Player = firstArg as ExoPlayer
                val subtitleVersion = secondArg as MutableIntState
                val showSubtitles = thirdArg as MutableState<Boolean>
                // Track type 3 is text: turn subtitles off.
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(3).setPreferredTextLanguage(null).setTrackTypeDisabled(3, true)
                    .build()
                // The counter rises by one on every call, so anything reading it sees a new value
                // each time subtitles are turned off.
                subtitleVersion.intValue = subtitleVersion.intValue + 1
                showSubtitles.value = false
            }
            26 -> {
                val onSelect = firstArg as ValueCallback
                val track = secondArg as TrackOption
                val state = thirdArg as MutableState<Boolean>
                // Same shape as branch 24: the callback first, then the flag is cleared.
                onSelect.invoke(track)
                state.value = false
            }
            27 -> {
                val scope = firstArg as CoroutineScope
                val state = secondArg as MutableState<Boolean>
                val drawerState = thirdArg as DrawerState
                // The flag is set before the drawer coroutine is launched, so it already reads
                // true when that coroutine runs.
                state.value = true
                CoroutineBuilders.launch(scope, null, null, DispatchingSuspendLambda(drawerState, null, 15), 3)
            }
            else -> {
                // Every selector outside 0 to 27 lands here. The playback and state go to select,
                // then the flag is set to true.
                val playback = firstArg as LivePlayback
                val state = secondArg as MutableState<*>
                val flag = thirdArg as MutableState<*>
                MediaListHelpers.select(playback, state)
                MediaListHelpers.setFlag(flag, true)
            }
        }
        return result
    }
}
