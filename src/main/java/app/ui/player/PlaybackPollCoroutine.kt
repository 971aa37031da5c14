/*
 * Holds two unrelated routines. pollCastPlayback is a loop that copies a cast session's remote
 * playback status into Compose state once per second. updateSeriesListEntry either removes a
 * series together with its stored data and watch progress, or adds it to a kept list. Both work
 * only on the state holders and stores they are given.
 */
package app.ui.player

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.catalog.CatalogViewModel
import app.catalog.SeriesDetailUiState
import app.model.ContentType
import app.model.Series
import app.sync.CacheStore2
import app.sync.LocalStore
import app.sync.StateHolder
import kotlinx.coroutines.delay

suspend fun pollCastPlayback(
    disposed: Boolean,
    context: Context,
    sessionConnected: MutableState<Boolean>,
    castPlayerStateBuffering: MutableState<Boolean>,
    castProgressMs: MutableLongState,
    castDurationMs: MutableLongState,
    userDraggingProgress: MutableState<Boolean>,
    progressFraction: MutableFloatState
) {
    // disposed is a plain Boolean checked once on entry. After that the loop never exits by itself
    // and ends only when its coroutine is cancelled at delay.
    if (disposed) {
        return
    }
    while (true) {
        val client = getCastSession(context)
        // Without a session client, the previous values stay in place until the next poll.
        if (client != null) {
            val status = client.mediaStatus
            // Cast player states: 2 is playing, 4 is buffering.
            sessionConnected.value = status?.playerState == 2
            castPlayerStateBuffering.value = status?.playerState == 4
            // Negative positions and durations are clamped to 0.
            castProgressMs.longValue = client.approximateStreamPosition.coerceAtLeast(0L)
            castDurationMs.longValue = client.streamDuration.coerceAtLeast(0L)
            // While the user drags the slider, the fraction is not overwritten, so the thumb does
            // not jump back.
            if (!userDraggingProgress.value) {
                // For example, 30000 ms of 120000 ms gives 0.25. A zero duration yields 0 instead
                // of dividing by zero.
                progressFraction.floatValue = if (castDurationMs.longValue > 0L) {
                    (castProgressMs.longValue.toFloat() / castDurationMs.longValue.toFloat()).coerceIn(0f, 1f)
                } else {
                    0f
                }
            }
        }
        delay(1000L)
    }
}

fun updateSeriesListEntry(
    keepInList: CacheStore2,
    removeFromList: Boolean,
    contentId: Series,
    removeFile: StateHolder,
    resolvedSeries: Series,
    localStore: LocalStore,
    catalogViewModel: CatalogViewModel,
    episodeCount: Int,
    detailState: State<SeriesDetailUiState>
) {
    // Nothing happens until the detail state holds a loaded series.
    if (detailState.value.series != null) {
        // The snapshot is taken before any change and serves only the duplicate check in the add
        // path.
        val entries = keepInList.entries.value
        // Removal clears the list entry, the holder's copy and the local store entry (only when a
        // local path exists). It then deletes the series' watch-progress records and refreshes
        // progress.
        if (removeFromList) {
            keepInList.removeEntry(contentId.id)
            removeFile.removeSeries(resolvedSeries)
            if (resolvedSeries.localPath != null) {
                localStore.removeSeriesEntry(resolvedSeries)
            }
            val seriesId = contentId.id
            val watchProgress = catalogViewModel.watchProgress
            // Only SERIES-type records whose seriesId matches are deleted. Progress for other
            // content is kept.
            val matching = watchProgress.getAll().filter { progress ->
                progress.type == ContentType.SERIES && progress.seriesId == seriesId
            }
            for (progress in matching) {
                watchProgress.delete(progress)
            }
            catalogViewModel.refreshProgress()
        } else if (episodeCount > 0) {
            val seriesId = contentId.id
            // Only a series not yet present in the snapshot is added.
            if (!entries.contains(seriesId)) {
                keepInList.putEntry(seriesId)
                removeFile.addSeries(seriesId)
            }
        }
    }
}
