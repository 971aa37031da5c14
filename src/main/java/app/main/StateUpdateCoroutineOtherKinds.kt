/*
 * The default body of app.main.StateUpdateCoroutine, moved out of it whole: it calls
 * friends.screens.fetchFriends, which is in a friends screen file that is not built. Not built: see
 * README.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.sync.ConnectionCounter
import friends.screens.fetchFriends
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StateUpdateCoroutineOtherKinds(
    private val mode: Int,
    private val viewModel: ConnectionCounter,
    private val input: MutableState<String>,
    private val result: MutableState<Any?>
) {
    suspend fun run() {
        when (mode) {
            else -> {
                // Every other mode delegates, and fetchFriends writes into input and result
                // itself.
                viewModel.fetchFriends(input, result)
            }
        }
    }
}
