/*
 * Runs one upload on the owner, chosen by caseIndex: 0 or 2 uploads movies, and any other value
 * uploads series.
 */
package app.sync

class ChannelSuspendLambda(
    private val caseIndex: Int,
    private val owner: WatchedSyncRepository,
) {

    suspend operator fun invoke() {
        when (caseIndex) {
            0, 2 -> owner.uploadMovies()
            else -> owner.uploadSeries()
        }
    }
}
