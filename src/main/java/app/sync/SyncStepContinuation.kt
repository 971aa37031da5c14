/*
 * Runs one favorites push chosen by step: 0 and 2 push movie favorites, 1 pushes series favorites,
 * and any other value, including negatives, also pushes series favorites.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

internal class SyncStepContinuation(
    private val repository: MovieSeriesRepository,
    private val step: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (step) {

            0 -> {
                repository.pushMovieFavorites()
            }
            1 -> {
                repository.pushSeriesFavorites()
            }
            2 -> {
                repository.pushMovieFavorites()
            }
            else -> {
                repository.pushSeriesFavorites()
            }
        }
    }
}
