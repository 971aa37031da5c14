/*
 * Holds one failed fetch: its URL, time and optional exception.
 */
package app.sync

data class FetchError(
    val url: String,
    val timestamp: Long,
    val cause: Exception?,
)
