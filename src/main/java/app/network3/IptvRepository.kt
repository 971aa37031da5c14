/*
 * Runs the warm-up step (ResumableStep kind 3) on the IO dispatcher and captures any thrown exception in a
 * Result instead of propagating it.
 */
package app.network3

import app.main.ResumableStep
import app.sync.LocalProviderRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class IptvRepository(
    internal val baseUrlProvider: BaseUrlResolver,
    internal val httpClient: OkHttpClient,
    internal val providerRepository: LocalProviderRepository,
) {

    /**
     * Runs the load on the IO dispatcher and returns its result.
     */
    suspend fun loadActive() = withContext(Dispatchers.IO) {
        // runCatching also catches CancellationException, so cancellation comes back as a failed
        // Result.
        runCatching {
            ResumableStep(3, this@IptvRepository).invoke(null)
        }
    }

    internal val started = AtomicBoolean(false)
}
