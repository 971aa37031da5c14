/*
 * Handles one top-level navigation event. It returns early on a null event or while busy, clears
 * the activity's deepLinkState, and then dispatches on the event type. Movie and series events
 * load details on the IO dispatcher and push a detail entry, logging a not-in-catalog message on a
 * miss. Section, panel, last-channel and continue-watching events first call resetPlayers. They
 * then push a section or panel, replay the last history channel, or resume the last watch
 * progress.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import license.LicenseState
import app.model.Channel2
import app.model.Series
import app.model.WatchProgress
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.sync.PlaybackHistory
import app.sync.QueueStore
import app.sync.WatchProgressStore
import app.ui.common.Logger2
import app.ui.main.MainTab
import app.ui.player.LivePlayback
import com.dortedor.lovercast.android.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * localSource and remoteSource share the CatalogRemoteSource type. Movies load from localSource,
 * while history replay uses remoteSource.
 */
internal suspend fun navigationEventCoroutine(
    event: TopEvent?,
    activity: MainActivity,
    busy: MutableState<Boolean>,
    localSource: CatalogRemoteSource,
    navItems: SnapshotStateList<Any>,
    detailRepository: DataRepository,
    panelItems: SnapshotStateList<Any>,
    session: LivePlayback,
    selectedState: MutableState<Channel2?>,
    fullscreenState: MutableState<Any?>,
    guideState: MutableState<Any?>,
    menuState: MutableState<Any?>,
    infoState: MutableState<Any?>,
    dialogState: MutableState<Any?>,
    resultState: MutableState<WatchProgress?>,
    history: PlaybackHistory,
    remoteSource: CatalogRemoteSource,
    queue: QueueStore,
    licenseState: State<LicenseState>,
    pendingState: MutableState<Boolean>,
    screenState: MutableState<MainTab>,
    progressStore: WatchProgressStore,
) {
    event ?: return
    // While busy, this returns before deepLinkState is cleared, so the pending link stays set.
    if (busy.value) return
    // The link is cleared before the first suspending load, so it is consumed even when the load
    // finds nothing.
    activity.deepLinkState.value = null
    when (event) {
        is TopEventMovie -> {
            val movie = withContext(Dispatchers.IO) { localSource.loadMovie(event.id) }
            if (movie != null) addIfNotLast(navItems, TopState(movie))
            // On a miss, nothing is pushed, and only the message is logged.
            if (movie == null) Logger2.log("Ese título no está en tu catálogo.")
        }

        is TopEventSeries -> {
            val s = withContext(Dispatchers.IO) { detailRepository.loadSeriesInfo(event.id) }
            // event.extra is passed as the second TopSeriesState argument, whereas
            // ListItemAppender always passes null.
            if (s != null) addIfNotLast(navItems, TopSeriesState(s, event.extra))
            if (s == null) Logger2.log("Ese título no está en tu catálogo.")
        }

        TopEventSection -> {
            // Players and overlays are reset before the section entry is pushed.
            resetPlayers(
                panelItems, session, selectedState, fullscreenState, guideState,
                menuState, infoState, dialogState, resultState,
            )
            addIfNotLast(navItems, TopSectionState)
        }

        TopEventPanel -> {
            resetPlayers(
                panelItems, session, selectedState, fullscreenState, guideState,
                menuState, infoState, dialogState, resultState,
            )
            // The panel entry goes to panelItems, not navItems, and always uses index 0.
            addIfNotLast(panelItems, PanelState(0))
        }

        TopEventLastChannel -> {
            resetPlayers(
                panelItems, session, selectedState, fullscreenState, guideState,
                menuState, infoState, dialogState, resultState,
            )
            // The last channel is read on the IO dispatcher. With no history, the user is sent to
            // the TV tab instead.
            val item = withContext(Dispatchers.IO) { history.lastChannel() }
            if (item != null) {
                // playHistoryItem receives the license and pending states along with the item to
                // replay.
                playHistoryItem(
                    remoteSource, queue, session, history, selectedState,
                    licenseState, pendingState, resultState, item,
                )
            } else screenState.value = MainTab.TV
        }

        TopEventContinueWatching -> {
            resetPlayers(
                panelItems, session, selectedState, fullscreenState, guideState,
                menuState, infoState, dialogState, resultState,
            )
            val progress = withContext(Dispatchers.IO) { progressStore.lastProgress() }
            if (progress == null) {
                // With no stored progress, the user lands on the Home tab.
                screenState.value = MainTab.HOME
            } else if (!progress.streamUrl.isBlank()) {
                // A stored stream can be resumed directly
                if (licenseState.value.isActive()) {
                    // The unchecked cast widens selectedState to MutableState<Any?> for
                    // clearPending. It holds at runtime because generic types are erased.
                    @Suppress("UNCHECKED_CAST")
                    MediaListHelpers.clearPending(session, selectedState as MutableState<Any?>)
                    // History is recorded before resultState is set, and only when the license is
                    // active.
                    addProgressToHistory(history, progress)
                    resultState.value = progress
                } else pendingState.value = true
            } else {
                // A blank stream URL, such as "" or "  ", opens the series detail instead. This
                // path skips the license check and builds the Series with the same seriesId and
                // seriesName fallbacks as the rest of the file.
                addIfNotLast(
                    navItems,
                    TopSeriesState(
                        Series(
                            progress.seriesId ?: progress.id,
                            progress.seriesName ?: progress.title,
                            "",
                            progress.posterUrl,
                            "",
                            ""
                        ),
                        null
                    )
                )
            }
        }
    }
}
