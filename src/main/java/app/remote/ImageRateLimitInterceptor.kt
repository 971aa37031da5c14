/*
 * Throttles OkHttp requests only when their host matches the host of the URL from urlProvider, and
 * passes all others through untouched. For a matching request, it fails fast if RelayRateLimiter
 * reports the host as blocked. Otherwise it takes one of the semaphore permits and waits under the
 * shared lock so that request starts are spaced apart. lastRequestAt is shared by all calls and is
 * only touched under lock.
 */
package app.remote

import java.io.IOException
import java.util.concurrent.Semaphore
import okhttp3.Interceptor
import okhttp3.Response

internal class ImageRateLimitInterceptor(
    private val urlProvider: BaseUrlProvider,
) : Interceptor {

    private val slots = Semaphore(2)

    private val minGapMs = 200L

    private var lastRequestAt = 0L
    private val lock = Any()

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url
        val host = url.host

        // A provider that throws is treated as having no URL, so the request goes through without
        // throttling.
        val providerUrl = runCatching {
            urlProvider()
        }.getOrNull()

        val isOwnHost = providerUrl != null &&
                providerUrl.isNotBlank() &&
                run {
                    val providerHost = providerUrl
                        .substringAfter("://")
                        .substringBefore('/')
                        .substringBefore(':')
                    providerHost.isNotBlank() &&
                            ProviderRelay.normalizeHost(host) == ProviderRelay.normalizeHost(providerHost)
                }

        if (!isOwnHost) {
            return chain.proceed(chain.request())
        }

        // This is checked before taking a slot, so a blocked host never holds a permit.
        if (RelayRateLimiter.isBlocked(host)) {
            throw HostBlockedException(host)
        }

        try {
            // At most two own-host requests run at the same time.
            slots.acquire()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            // The throw happens before the try, so the finally does not release a permit that was
            // never taken.
            throw IOException("interrumpido esperando turno de imagen", e)
        }

        try {
            synchronized(lock) {
                val now = System.currentTimeMillis()
                val wait = (lastRequestAt + minGapMs) - now
                // Sleeping while holding the lock makes waiters queue. Each start is then at least
                // 200 ms after the previous one.
                if (wait > 0) Thread.sleep(wait)
                // The time is read again after sleeping, so the next gap is measured from this
                // request's actual start.
                lastRequestAt = System.currentTimeMillis()
            }

            return chain.proceed(chain.request())
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw IOException("interrumpido esperando turno de imagen", e)
        } finally {
            // Once acquired, the slot is released on every path, including when proceed throws.
            slots.release()
        }
    }
}
