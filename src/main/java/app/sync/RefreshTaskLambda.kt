package app.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the completed-series sync; every variant does the same work.
 */
internal class RefreshTaskLambda(
    private val sessionLog: SeriesWatchRepository,
    variant: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; only the completed-series sync runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sessionLog.syncCompletedSeries()
    }
}
