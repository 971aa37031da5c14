package ui.channels

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaSession
import app.catalog.CategoryMoviesUiState
import app.catalog.CategorySeriesUiState
import app.catalog.ChannelSearchViewModel
import app.catalog.MoviesViewModel
import app.model.LiveCategory
import app.model.VodCategory
import app.model.VodMovie
import app.model.VodSeries
import app.util.Resolver
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.ui.player.PlaybackService
import app.catalog.ChannelsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * caseIndex picks which body runs, and primary, secondary and tertiary are cast differently in
 * each case, so a mismatched argument throws ClassCastException.
 */
private class PlayerCoroutine(
    private val caseIndex: Int,
    private val playing: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) {
    suspend fun run(scope: CoroutineScope) {
        // Every index other than 0, 1 and 2, negatives included, runs the series case.
        when (caseIndex) {
            0 -> runChannelsCase()
            1 -> runMoviesCase()
            2 -> runPictureInPictureCase()
            else -> runSeriesCase()
        }
    }

    private fun runChannelsCase() {
        // Select the first category only while nothing is selected yet
        if (playing && (secondary as State<Set<*>>).value.isEmpty()) {
            val categories = primary as List<LiveCategory>
            val first = categories.firstOrNull()
            // An empty category list leaves the selection empty.
            if (first != null) {
                (tertiary as ChannelsViewModel).onCategorySelected(first)
            }
        }
    }

    private fun runMoviesCase() {
        if (!playing) {
            val vm = secondary as MoviesViewModel
            val category = tertiary as VodCategory
            val cachedMovies = primary as List<VodMovie>
            val uiState = vm.moviesFlow
            val selectedCategory = vm.selectedCategory
            // Reload when a different category is chosen or the list is empty; calling again for
            // the same loaded category does nothing.
            val hasEmptyContentForCurrentCategory =
                selectedCategory != category.categoryId || uiState.value.movies.isEmpty()
            if (hasEmptyContentForCurrentCategory) {
                vm.selectedCategory = category.categoryId
                // Cancel the earlier load first so only the newest category's load keeps running.
                vm.job?.cancel()
                // Cached movies show at once with isLoading set while the fresh load runs.
                uiState.value =
                    CategoryMoviesUiState(
                        movies = cachedMovies,
                        isLoading = true,
                    )
                val moviesJob =
                    vm.viewModelScope.launch(
                        block = androidx.lifecycle.m0_2(vm, category, cachedMovies, null, 6)
                            as suspend CoroutineScope.() -> Unit,
                    )
                // Kept so the next category change can cancel it.
                vm.job = moviesJob
            }
        }
    }

    private fun runPictureInPictureCase() {
        // primary must be a MainActivity, because it is cast to one below.
        val context = primary as Context
        val isPlaying = playing
        val service: MediaSession? = PlaybackService.activeSession
        val text = secondary as String
        Resolver.updatePlaybackState(context, text, isPlaying)

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call replace the same PendingIntent,
        // and the receiver must match this exact action string.
        val action = (context as MainActivity).packageName + ".pip_play_pause"
        val pi =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(action),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val icon =
            Icon.createWithResource(
                context,
                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
            )
        // The action offers the opposite of the current state: pause while playing, play while
        // paused.
        val label = context.getString(if (isPlaying) R.string.common_pause else R.string.common_play)
        val params =
            PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .setActions(listOf(RemoteAction(icon, label, label, pi)))
                .apply {
                    // Extra picture-in-picture options available from Android 12
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        androidx.media3.ui.l_2.e(this)
                        androidx.media3.ui.l_2.k(this)
                    }
                }.build()
        val activity = tertiary as MainActivity
        activity.setPictureInPictureParams(params)
    }

    /**
     * Same flow as the movies case, with searchQuery holding the selected category id and
     * searchJob the running load.
     */
    private fun runSeriesCase() {
        if (!playing) {
            val vm = secondary as ChannelSearchViewModel
            val category = tertiary as VodCategory
            val cachedSeries = primary as List<VodSeries>
            val uiState = vm.state
            val selectedCategory = vm.searchQuery
            val hasEmptyContentForCurrentCategory =
                selectedCategory != category.categoryId || uiState.value.series.isEmpty()
            if (hasEmptyContentForCurrentCategory) {
                vm.searchQuery = category.categoryId
                vm.searchJob?.cancel()
                uiState.value = CategorySeriesUiState(series = cachedSeries, isLoading = true)
                val job =
                    vm.viewModelScope.launch(
                        block = androidx.lifecycle.m0_2(vm, category, cachedSeries, null, 8)
                            as suspend CoroutineScope.() -> Unit,
                    )
                vm.searchJob = job
            }
        }
    }
}
