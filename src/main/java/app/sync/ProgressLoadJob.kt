package app.sync

// Pushes the progress of the repository to the server; kind tells which repository type it is.
class ProgressLoadJob(
    private val kind: Int,
    private val receiver: MovieProgressRepository
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The cast must match kind: 0 needs EpisodeProgressSync, 1 needs WatchProgressSync. A
        // mismatch throws ClassCastException.
        when (kind) {
            0 -> (receiver as EpisodeProgressSync).pushProgressToServer()
            1 -> (receiver as WatchProgressSync).pushProgressToServer()
            else -> (receiver as RemoteWatchProgressRepository).pushProgressToServer()
        }
    }
}
