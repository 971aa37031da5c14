/*
 * Runs ResumableStep construction on the IO dispatcher and captures any thrown exception in a
 * Result instead of propagating it.
 */
package app.network3

import app.main.ResumableStep
import app.sync.LocalProviderRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xe.w

class IptvRepository(
    private val iptvBaseUrlProvider: BaseUrlResolver,
    private val httpClient: w,
    private val providerRepository: LocalProviderRepository,
) {

    /**
     * Runs the load on the IO dispatcher and returns its result.
     */
    suspend fun loadActive() = withContext(Dispatchers.IO) {
        // runCatching also catches CancellationException, so cancellation comes back as a failed
        // Result.
        runCatching {
            ResumableStep()
        }
    }

    private val started = AtomicBoolean(false)
}
