/*
 * Runs one step of loading a movie's detail screen, and kind chooses the step. The default kind
 * loads the detail and publishes a state with four loading flags raised. It then launches four
 * concurrent jobs on Dispatchers.Default, two of them this class with kinds 0 and 1. On an
 * exception it publishes an error state instead. Kinds 0 and 1 fetch secondary data, send it
 * through updateIfCurrent with the movie's id, and then call cacheMovie.
 */
package app.catalog

import app.account.ui.ShareActionLambda
import app.model.Movie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadSeriesCoroutine(
    val viewModel: MovieDetailViewModel,
    val input: Movie,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val movie = this.input
        val viewModel = this.viewModel
        when (this.kind) {
            0 -> {
                // A failed load yields an empty list rather than stopping the step, so
                // updateIfCurrent and cacheMovie still run.
                val items = runCatching { viewModel.repository.loadRelatedItems(movie) }
                    .getOrDefault(emptyList())
                viewModel.updateIfCurrent(movie.id, DetailListUpdate(items, 0))
                viewModel.cacheMovie(movie.id)
            }

            1 -> {
                val repository = viewModel.repository
                val items = runCatching { repository.loadExtraItems(movie) }
                    .getOrDefault(emptyList())
                // Loaded apart from the items, so a failed text gives null even when the items
                // succeeded.
                val text = runCatching { repository.loadExtraText(movie) }.getOrNull()
                viewModel.updateIfCurrent(movie.id, androidx.compose.animation.core.h_2(items, text, 26))
                viewModel.cacheMovie(movie.id)
            }

            else -> {
                val state = viewModel._state
                try {
                    val detail = viewModel.repository.loadDetail(movie)
                    // This state is published before the launches below, so the loading flags are
                    // already set when any job starts.
                    state.value = MovieDetailUiState(
                        isLoading = false,
                        movie = detail.movie,
                        detail = detail,
                        isRatingsLoading = true,
                        isVideosLoading = true,
                        isCastLoading = true,
                        isRecommendationsLoading = true
                    )
                    // If loadDetail throws, none of these four jobs is launched. Once launched,
                    // they run concurrently in no fixed order.
                    scope.launch(Dispatchers.Default, block = ShareActionLambda(viewModel, movie, detail, null, 7))
                    scope.launch(Dispatchers.Default, block = LoadSeriesCoroutine(viewModel, movie, 0))
                    scope.launch(Dispatchers.Default, block = LoadSeriesCoroutine(viewModel, movie, 1))
                    scope.launch(Dispatchers.Default, block = MovieLoadJob(viewModel, movie, detail, null, 0))
                } catch (e: Exception) {
                    // Uses a fixed fallback text when the exception carries no message. The state
                    // keeps the input movie because no detail was loaded.
                    val message = e.message ?: "Error desconocido"
                    state.value = MovieDetailUiState(
                        isLoading = false,
                        movie = movie,
                        error = message
                    )
                }
            }
        }
    }
}
