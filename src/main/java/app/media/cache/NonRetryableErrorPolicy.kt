/*
 * Load-error policy that stops ExoPlayer retrying when an HTTP response code shows the server
 * refused the stream or no longer has it. Any other error gets the default retry delay.
 */
package app.media.cache

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/**
 * Prevents retries when the remote endpoint rejects the stream.
 */
@OptIn(UnstableApi::class)
internal class NonRetryableErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val cause = loadErrorInfo.exception
        if (cause is HttpDataSource.InvalidResponseCodeException &&
            NON_RETRYABLE_CODES.contains(cause.responseCode)
        ) {
            // C.TIME_UNSET means do not retry, so the load error is reported at once.
            return C.TIME_UNSET
        }
        return super.getRetryDelayMsFor(loadErrorInfo)
    }

    companion object {
        /**
         * The policy holds no state, so one shared instance serves every player.
         */
        val instance: NonRetryableErrorPolicy = NonRetryableErrorPolicy()
        private val NON_RETRYABLE_CODES = setOf(401, 403, 404, 410, 451, 511)
    }
}
