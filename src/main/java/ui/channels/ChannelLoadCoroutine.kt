/*
 * Fetches a playlist for a new URL on the IO dispatcher, suspending the caller until
 * PlaylistFetchLambda finishes and returning its result.
 */
package ui.channels

import app.catalog.PlaylistFetchLambda

class ChannelLoadCoroutine(
    private val viewModel: app.catalog.ChannelsViewModel,
    private val mode: Int
) : (suspend (String) -> Any?) {

    override suspend operator fun invoke(newUrl: String): Any? =
        kotlinx.coroutines.Dispatchers.IO.let { D ->
            kotlinx.coroutines.withContext(D, PlaylistFetchLambda(viewModel, 0, newUrl))
        }
}
