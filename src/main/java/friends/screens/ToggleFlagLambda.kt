/*
 * Writes enabled into the single updateSettings field that a numeric flag selects.
 */
package friends.screens

import app.sync.ConnectionCounter

internal class ToggleFlagLambda(private val flag: Int, private val viewModel: ConnectionCounter, private val enabled: Boolean) {
    suspend fun invoke() {
        // Flags 0, 1 and 2 pick first, second and fourth; any other value, negatives included,
        // sets third.
        when (flag) {
            0 -> viewModel.updateSettings(first = enabled)
            1 -> viewModel.updateSettings(second = enabled)
            2 -> viewModel.updateSettings(fourth = enabled)
            else -> viewModel.updateSettings(third = enabled)
        }
    }
}
