/*
 * A callable that, when invoked, suspends until the owning SearchHistoryRepository's saveToServer
 * finishes.
 */
package app.sync

internal class SyncAlertsCoroutine(
    private val label: Int,
    val owner: SearchHistoryRepository,
) {
    suspend operator fun invoke(): Unit = owner.saveToServer()
}
