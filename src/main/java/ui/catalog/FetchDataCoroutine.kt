/*
 * Runs a title lookup chained by [id]: 0 wraps step 2 in a coroutineScope. Step 2 runs step 1
 * under an 8-second timeout and, given a MediaTitle, runs the detail lookup under another 8
 * seconds. Step 1 normalizes the key and fetches on the IO dispatcher.
 */
package ui.catalog

import app.lambdas.FetchBlock
import app.media.MediaTitle
import app.remote.TmdbService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Suspend blocks that look up a title for [key]; each lookup step is bounded by a timeout. */
internal class TmdbCoroutine(
    private val key: String,
    private val service: TmdbService,
    private val id: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (id) {
        0 -> coroutineScope(TmdbCoroutine(key, service, 2))
        1 -> {
            val query = MediaMapper.normalize(key)
            withContext(Dispatchers.IO, FetchBlock(service, key, query, 2))
        }
        else -> {
            val title = withTimeoutOrNull(8_000L, TmdbCoroutine(key, service, 1)) as MediaTitle?
            if (title == null) {
                // A timed-out or null first step skips the detail step, so the result is null.
                null
            } else {
                withTimeoutOrNull(8_000L, TitleDetailBlock(service, title, 1))
            }
        }
    }
}
