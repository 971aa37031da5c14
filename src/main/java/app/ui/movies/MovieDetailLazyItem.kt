/*
 * Builds the action row of the movie detail list, choosing a reduced row while isLoading is true
 * and the full row otherwise. Both rows share the favorite toggle and the play action, which go to
 * the WatchProgressViewModel; the full row also wires resume through the CatalogLocalStore and the
 * download action through the OfflineDownloadManager.
 */
package app.ui.movies

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.Movie
import app.model.MovieProgress
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.catalog.WatchProgressViewModel
import app.sync.CatalogLocalStore
import app.sync.StateHolder

/**
 * Action row item of the movie detail list.
 */
@Composable
internal fun LazyItemScope.MovieLazyItem(
    isLoading: Boolean,
    movieDetails: WatchProgressViewModel,
    movieItem: Movie,
    watchState: State<*>,
    favoriteState: MutableState<Boolean>,
    isSubscribed: Boolean,
    playbackState: CatalogLocalStore,
    castState: StateHolder,
    isTrailerVisible: Boolean,
    onPlayClick: () -> Unit,
    seasonInfo: OfflineDownloadItem?,
    onSeasonSelect: (Int) -> Unit,
    reviews: MovieProgress,
    isExpanded: Boolean,
    onShareClick: () -> Unit,
    context: Context,
    isInWatchlist: Boolean,
    showRatings: Boolean,
    onReviewClick: () -> Unit,
    trailerInfo: OfflineDownloadManager,
    favoriteFlag: MutableState<Boolean>
) {
    if (isLoading) {
        unavailableActionRow(
            favoriteState.value,
            {
                // The state is flipped before the call, so setFavorite receives the new value; for
                // example, false becomes true and true is sent.
                favoriteState.value = !favoriteState.value
                movieDetails.setFavorite(movieItem, favoriteState.value, watchState.value)
            },
            isSubscribed,
            { movieDetails.play(isSubscribed, playbackState, movieItem, castState, watchState.value) },
            isTrailerVisible,
            onPlayClick,
        )
    }else{
        // Reading the state here ties this composition to it, so the row recomposes when the
        // favorite value changes.
        val isFavorite = favoriteState.value
        // Null when no season info is present, and the full row then receives null as its download
        // status.
        val downloadStatus = seasonInfo?.status
        actionRow(
            isFavorite,
            {
                favoriteState.value = !favoriteState.value
                movieDetails.setFavorite(movieItem, favoriteState.value, watchState.value)
            },
            { playbackState.resume(isSubscribed, movieItem, castState, onSeasonSelect) },
            reviews,
            isSubscribed,
            { movieDetails.play(isSubscribed, playbackState, movieItem, castState, watchState.value) },
            { favoriteFlag.value = true },
            downloadStatus,
            isExpanded,
            {
                // seasonInfo is forwarded as is and may be null.
                trailerInfo.onDownloadClick(
                    seasonInfo,
                    onShareClick,
                    movieItem,
                    context,
                    isInWatchlist,
                    showRatings,
                    onReviewClick,
                )
            },
        )
    }
}
