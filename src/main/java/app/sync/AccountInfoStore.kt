/*
 * Stores a single AccountInfo record in a private SharedPreferences file, with one key per field,
 * and reads it back. A missing "status" key means that no record exists. Any other missing key
 * falls back to a fixed default. Writes put every field into one editor and commit them together.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.AccountInfo

class AccountInfoStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "radiovision_account_info",
        Context.MODE_PRIVATE
    )

    fun loadAccountInfo(): AccountInfo? {
        // A null result means nothing was saved, since "status" is always written. Once it is
        // present, an absent expiry reads as "", absent connection limits read as 1 and 0, and
        // absent counts and refresh time read as -1.
        val status = prefs.getString("status", null) ?: return null
        return AccountInfo(
            status = status,
            expDate = prefs.getString("exp_date", "").orEmpty(),
            maxConnections = prefs.getInt("max_connections", 1),
            activeConnections = prefs.getInt("active_cons", 0),
            channelCount = prefs.getInt("channel_count", -1),
            movieCount = prefs.getInt("movie_count", -1),
            seriesCount = prefs.getInt("series_count", -1),
            lastRefreshAt = prefs.getLong("last_refresh_at", -1L),
        )
    }

    fun saveAccountInfo(accountInfo: AccountInfo) {
        // The editor is applied, not committed, so memory updates at once and the disk write
        // happens in the background. A loadAccountInfo right after this call already sees the new
        // values.
        prefs.edit()
            .putString("status", accountInfo.status)
            .putString("exp_date", accountInfo.expDate)
            .putInt("max_connections", accountInfo.maxConnections)
            .putInt("active_cons", accountInfo.activeConnections)
            .putInt("channel_count", accountInfo.channelCount)
            .putInt("movie_count", accountInfo.movieCount)
            .putInt("series_count", accountInfo.seriesCount)
            .putLong("last_refresh_at", accountInfo.lastRefreshAt)
            .apply()
    }
}
