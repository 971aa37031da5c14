/*
 * Runs EpisodeProgressSync's push of progress to the server as a suspend task.
 */
package app.sync

internal class SuspendLoadTask(private val owner: EpisodeProgressSync) {
    suspend fun run() {
        owner.pushProgressToServer()
    }
}
