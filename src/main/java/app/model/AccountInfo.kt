/*
 * Holds account status, expiry, connection limits, content counts and server settings as one
 * value.
 */
package app.model

/**
 * Counts and lastRefreshAt default to -1, so an unset value differs from zero.
 */
data class AccountInfo(
    val status: String = "",
    val expDate: String = "",
    val maxConnections: Int = 1,
    val activeConnections: Int = 0,
    val channelCount: Int = -1,
    val movieCount: Int = -1,
    val seriesCount: Int = -1,
    val lastRefreshAt: Long = -1L,
    val isTrial: Boolean = false,
    val allowedOutputFormats: List<String> = emptyList(),
    val serverTimeZone: String = "",
    val movieCategoryCount: Int = -1,
    val seriesCategoryCount: Int = -1
)
