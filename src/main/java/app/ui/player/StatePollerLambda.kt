package app.ui.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class StatePollerLambda(
    private val state: MutableState<Any?>,
    private val variant: Int
) {

    private suspend fun invoke() {
        when (variant) {
            0 -> {
                // Delay is recomputed on each pass, so writes stay on minute boundaries: at 45,300
                // ms past the minute it waits 14,700 ms.
                while (true) {
                    // Wait until the start of the next minute
                    delay(60_000L - (System.currentTimeMillis() % 60_000L))
                    state.value = currentDateLabel()
                }
            }
            1 -> {
                while (true) {
                    // Wait until the start of the next minute
                    delay(60_000L - (System.currentTimeMillis() % 60_000L))
                    state.value = getLocalizedDateLabel()
                }
            }
            2 -> {
                // The first write comes only after 30 s.
                delay(30_000L)
                while (true) {
                    state.value = currentRefreshValue()
                    delay(30_000L)
                }
            }
            else -> {
                // Runs once, then returns.
                delay(10_000L)
                state.value = true
            }
        }
    }
}

/** The clock reading that variant 2 publishes, so time-based views refresh every 30 s. */
private fun currentRefreshValue(): Long = System.currentTimeMillis()
