/*
 * Calls pushOrder on the given ChannelOrderSync once, right away for variant 0, or after a
 * six-second suspend for any other variant.
 */
package app.sync

import kotlinx.coroutines.delay

internal class DelayedSaveTask(
    private val variant: Int,
    private val repository: ChannelOrderSync,
) {

    /**
     * Variant 0 — saves immediately.
     *
     * Variant 1 — waits 6 seconds, then saves.
     */
    suspend fun execute() {
        when (variant) {
            0 -> repository.pushOrder()
            else -> {
                delay(6000L)
                repository.pushOrder()
            }
        }
    }
}
