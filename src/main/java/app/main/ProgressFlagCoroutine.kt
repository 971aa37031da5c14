/*
 * Stores the incoming connection count in a shared Int state, but skips the query when forceMode
 * is set or the view is hidden.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.sync.ConnectionCounter

internal class ProgressFlagCoroutine(
    private val forceMode: Boolean,
    private val isVisible: Boolean,
    private val viewModel: ConnectionCounter,
    private val flag: MutableState<Int>
) {
    suspend fun run() {
        if (forceMode || !isVisible) return
        flag.value = viewModel.countIncomingConnections().toInt()
    }
}
