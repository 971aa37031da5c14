/*
 * Wraps a suspend lambda so it can be run later through run().
 */
package app.sync

internal class DelegatingSuspendTask(
    private val delegate: suspend () -> Unit,
) {
    suspend fun run() {
        delegate()
    }
}
