package friends.screens

import app.sync.ConnectionCounter

internal class ToggleFlagLambda(private val flag: Int, private val viewModel: ConnectionCounter, private val enabled: Boolean) {
    suspend fun invoke() {
        // Flag 0 sets first, 1 sets second, 2 sets fourth; any other value sets third.
        when (flag) {
            0 -> viewModel.countIncoming(first = enabled)
            1 -> viewModel.countIncoming(second = enabled)
            2 -> viewModel.countIncoming(fourth = enabled)
            else -> viewModel.countIncoming(third = enabled)
        }
    }
}
