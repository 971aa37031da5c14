package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.Channel
import app.model.Channel2
import app.model.ContentType
import app.model.ItemType
import app.model.PlaybackHistoryItem
import app.model.WatchProgress
import app.sync.CatalogRemoteSource
import app.sync.PlaybackHistory
import app.sync.QueueStore
import app.sync.WatchProgressStore
import app.ui.player.LivePlayback
import kotlinx.coroutines.flow.first
import license.LicenseState

// The steps navigationEventCoroutine takes, written from its calls.

/** The catalogue's movie of [id], or null when the source doesn't list it. */
internal suspend fun CatalogRemoteSource.loadMovie(id: String) = getAllMovies(null).first().firstOrNull { it.id == id }

/** The channel played last (the history keeps the newest first). */
internal fun PlaybackHistory.lastChannel() = history.value.firstOrNull { it.type == ItemType.CHANNEL }

/** The progress saved last (the store keeps the newest first). */
internal fun WatchProgressStore.lastProgress() = getAll().firstOrNull()

/** Before a deep link navigates: the panels close, the live player stops, the VOD player and the player's sheets close. */
internal fun resetPlayers(
    panelItems: SnapshotStateList<Any>, session: LivePlayback, selectedState: MutableState<Channel2?>,
    fullscreenState: MutableState<Any?>, guideState: MutableState<Any?>, menuState: MutableState<Any?>,
    infoState: MutableState<Any?>, dialogState: MutableState<Any?>, resultState: MutableState<WatchProgress?>,
) {
    panelItems.clear()
    @Suppress("UNCHECKED_CAST")
    MediaListHelpers.clearPending(session, selectedState as MutableState<Any?>)
    listOf(fullscreenState, guideState, menuState, infoState, dialogState).forEach { it.value = null }
    resultState.value = null
}

/** Resumed progress goes to the top of the playback history. */
internal fun addProgressToHistory(history: PlaybackHistory, progress: WatchProgress) = history.addItem(
    PlaybackHistoryItem(
        progress.id, if (progress.type == ContentType.MOVIE) ItemType.MOVIE else ItemType.SERIES, progress.title,
        progress.episodeLabel.orEmpty(), progress.posterUrl, progress.streamUrl, System.currentTimeMillis(),
        progress.seriesName, progress.episodeLabel, progress.seriesId,
    )
)

/**
 * Plays a history entry while the licence is active (else raises [pendingState]): a channel through
 * the channel pick, a movie or episode from its stored progress in [queue].
 */
@Suppress("UNUSED_PARAMETER")
internal fun playHistoryItem(
    remoteSource: CatalogRemoteSource, queue: QueueStore, session: LivePlayback, history: PlaybackHistory,
    selectedState: MutableState<Channel2?>, licenseState: State<LicenseState>, pendingState: MutableState<Boolean>,
    resultState: MutableState<WatchProgress?>, item: PlaybackHistoryItem,
) {
    if (item.type == ItemType.CHANNEL) {
        @Suppress("UNCHECKED_CAST")
        ChannelSelectHandler(session, history, selectedState as MutableState<Channel2>, licenseState, pendingState, 0)(
            Channel(item.id, item.title, "", item.subtitle, item.imageUrl, item.streamUrl, ""))
    } else if (licenseState.value.isActive()) {
        resultState.value = queue.getAll().firstOrNull { it.id == item.id }
    } else pendingState.value = true
}
