/*
 * Fetches channels for the given category by running the l0_2 block on the IO dispatcher, writes
 * the result into the shared list state, then clears the loading flag.
 */
package ui.channels

import androidx.compose.runtime.MutableState
import app.catalog.ChannelsViewModel
import app.model.Channel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ChannelListLoader(
    private val repository: ChannelsViewModel,
    private val category: Channel2,
    private val channelsStateHolder: MutableState<List<Channel2>>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun run() {
        channelsStateHolder.value =
            withContext(
                Dispatchers.IO,
                androidx.lifecycle.l0_2(repository, category, null, 12)
                    as suspend CoroutineScope.() -> List<Channel2>,
            )
        // Runs only after the list assignment succeeds, so an exception from the fetch leaves the
        // loading flag true.
        loadingState.value = false
    }
}
