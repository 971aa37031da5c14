/*
 * Cases 1 (movies) and the default (series) of ui.channels.PlayerCoroutine, moved out of it whole:
 * MoviesViewModel has no moviesFlow, selectedCategory or job, ChannelSearchViewModel keeps
 * searchQuery and searchJob private and has no state of series, and the launched block
 * androidx.lifecycle.m0_2 is a merged lambda group the tree does not hold. Not built: see README.
 */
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

private class PlayerCoroutineOtherKinds(
    private val caseIndex: Int,
    private val playing: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) {
    suspend fun run(scope: CoroutineScope) {
        when (caseIndex) {
            1 -> runMoviesCase()
            else -> runSeriesCase()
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
