/*
 * Renders one of six detail-screen pieces from the same three inputs, with the choice fixed by
 * kind when the object is built. kind 0 builds the device dropdown items, 1 to 3 build the movie
 * cast, videos and friends-ratings sections, 4 builds the series cast section, and any other value
 * builds the series videos section. The data, extra and uiState fields are untyped, and each
 * branch casts them to what it expects, so a caller that passes values that don't match the kind
 * gets a ClassCastException. Branches 1 to 5 read uiState.value during composition, so they
 * recompose when the loading flags change.
 */
package app.favorites.ui

import android.content.Context
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.account.ui.RemoteProfileContent
import app.account.ui.SelectDeviceAction
import app.catalog.MovieDetailUiState
import app.catalog.SeriesDetailUiState
import app.common.describe
import app.model.Movie
import app.model.MovieDetail
import app.model.SeriesDetail
import app.remote.RemoteProfile
import app.sync.cleanTitle
import app.ui.common.FriendsRatingsRow
import app.ui.movies.CastRow
import app.ui.movies.ContextActionLambda
import app.ui.movies.DetailBlockEmpty
import app.ui.movies.DetailBlockLoading
import app.ui.movies.VideosRow
import app.ui.series.SeriesCastRow
import app.ui.series.SeriesDetailBlockEmpty
import app.ui.series.SeriesDetailBlockLoading
import app.ui.series.SeriesVideosRow
import com.dortedor.lovercast.R

/** Composable content for the device menu and the movie / series detail sections, chosen by [kind]. */
class DetailSectionLambda(
    val data: Any?,
    val extra: Any?,
    val uiState: State<*>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The lambda ignores its argument. kind is read on each composition, but it never changes
     * after construction, and negative values or values above 4 fall into the series videos
     * branch.
     */
    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            0 -> KEY_COLUMN()
            1 -> KEY_CAST()
            2 -> KEY_VIDEOS()
            3 -> KEY_RATINGS()
            4 -> KEY_SERIES_CAST()
            else -> KEY_SERIES_VIDEOS()
        }
    }

    /**
     * p2 must be a Composer and p3 a Number, or the casts throw. The Number is narrowed to Int for
     * the change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Runs the composable body with the caller's composer and change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Any?, Composer, Int) -> Unit).invoke(p1, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    @Composable
    private fun KEY_COLUMN() {
        // For this kind, data is the device list, extra is the menu's visibility flag and uiState
        // holds the selected device.
        @Suppress("UNCHECKED_CAST")
        val devices = data as List<RemoteProfile>
        @Suppress("UNCHECKED_CAST")
        val showDeviceMenu = extra as MutableState<Boolean>
        @Suppress("UNCHECKED_CAST")
        val selectedDevice = uiState as MutableState<RemoteProfile?>

        // Adds one menu item per device in list order. An empty list leaves the menu with no
        // items.
        for (device in devices) {
            val content = rememberComposableLambda(2122672302, true, RemoteProfileContent(device, 2))
            // The click handler is rebuilt only when the device changes. It receives both the
            // visibility flag and the selection state, so one click can update each of them.
            val onClick = remember(device) {
                SelectDeviceAction(device, showDeviceMenu, selectedDevice, 1)
            }
            @Suppress("UNCHECKED_CAST")
            DropdownMenuItem(
                text = content as Any as @Composable () -> Unit,
                onClick = onClick,
            )
        }
    }

    @Composable
    private fun KEY_CAST() {
        @Suppress("UNCHECKED_CAST")
        val onPersonClick = extra as (String) -> Unit
        val detail = data as MovieDetail
        val state = uiState.value as MovieDetailUiState

        // The loading check comes first, so the loading message replaces the row even when cast
        // data is already present. An empty cast shows the empty block with no message.
        when {
            state.isCastLoading -> DetailBlockLoading(
                message = stringResource(id = R.string.detail_loading_cast)
            )
            detail.cast.isEmpty() -> DetailBlockEmpty(message = null)
            else -> CastRow(cast = detail.cast, onPersonClick = onPersonClick)
        }
    }

    @Composable
    private fun KEY_VIDEOS() {
        val context = extra as Context
        val detail = data as MovieDetail
        val state = uiState.value as MovieDetailUiState

        // Same order as the cast section: loading first, then empty, then the row.
        when {
            state.isVideosLoading -> DetailBlockLoading(
                message = stringResource(id = R.string.detail_loading_videos)
            )
            detail.videos.isEmpty() -> DetailBlockEmpty(message = null)
            else -> VideosRow(
                videos = detail.videos,
                onVideoClick = remember(context) {
                    // Keyed on context, so the same handler survives recompositions until the
                    // context changes. The series videos section passes 2 here instead of 0.
                    ContextActionLambda(context, 0)
                },
            )
        }
    }

    @Composable
    private fun KEY_RATINGS() {
        val movie = extra as Movie
        val detail = data as MovieDetail
        val state = uiState.value as MovieDetailUiState

        // While ratings are loading nothing is drawn, not even a placeholder.
        if (!state.isRatingsLoading) {
            // A blank detail year such as "" or "  " falls back to movie.year, while "2019" is
            // used as is.
            val descriptor = describe(
                title = cleanTitle(movie.name),
                releaseYear = detail.year.takeUnless { it.isBlank() } ?: movie.year,
            )
            FriendsRatingsRow(descriptor = descriptor)
        }
    }

    @Composable
    private fun KEY_SERIES_CAST() {
        @Suppress("UNCHECKED_CAST")
        val onPersonClick = extra as (String) -> Unit
        val detail = data as SeriesDetail
        val state = uiState.value as SeriesDetailUiState

        // Mirrors the movie cast section but uses the series state and the series blocks.
        when {
            state.isCastLoading -> SeriesDetailBlockLoading(
                message = stringResource(id = R.string.detail_loading_cast),
            )
            detail.cast.isEmpty() -> SeriesDetailBlockEmpty(
                message = null,
            )
            else -> SeriesCastRow(
                cast = detail.cast,
                onPersonClick = onPersonClick,
            )
        }
    }

    @Composable
    private fun KEY_SERIES_VIDEOS() {
        val context = extra as Context
        val detail = data as SeriesDetail
        val state = uiState.value as SeriesDetailUiState

        // Loading takes priority over an empty or present video list.
        when {
            state.isVideosLoading -> SeriesDetailBlockLoading(
                message = stringResource(id = R.string.detail_loading_videos),
            )
            detail.videos.isEmpty() -> SeriesDetailBlockEmpty(
                message = null,
            )
            else -> SeriesVideosRow(
                videos = detail.videos,
                onVideoClick = remember(context) {
                    ContextActionLambda(context, 2)
                },
            )
        }
    }
}
