/*
 * Rewrites Xtream stream URLs shaped host/type/user/password/streamId so they carry the saved
 * credentials and, when the saved baseUrl is a bare scheme and host, that host as well; any other
 * URL passes through unchanged.
 */
package app.sync

import app.model.ProviderConfig
import app.model.SourceType

object UrlNormalizer {
    val XTREAM_URL_PATTERN = Regex("^(https?://[^/]+)/(movie|series|live)/([^/]+)/([^/]+)/([^/]+)$")
    val BASE_URL_PATTERN = Regex("^https?://[^/]+$")

    // Points Xtream stream URLs at the saved server and credentials
    fun normalizeUrl(inputUrl: String, config: ProviderConfig?): String {
        var normalized = inputUrl
        if (config != null) {
            val password = config.password
            val username = config.username
            if (config.sourceType == SourceType.XTREAM && !username.isBlank() && !password.isBlank()) {
                val match = XTREAM_URL_PATTERN.matchEntire(normalized)
                if (match != null) {
                    val groups = match.groupValues
                    val scheme = groups[1]
                    val typeGroup = groups[2]
                    val currentUser = groups[3]
                    val currentPass = groups[4]
                    val streamId = groups[5]
                    val savedBase = config.baseUrl.trimEnd('/')
                    // A saved base that has a path fails BASE_URL_PATTERN, so the input's own host
                    // is kept and only the credentials change.
                    val correctBase = if (BASE_URL_PATTERN.matches(savedBase)) savedBase else scheme
                    if (!scheme.startsWith(correctBase) || currentUser != username || currentPass != password) {
                        // For example, hostA/movie/u1/p1/42 with saved base hostB/, user u2 and
                        // password p2 becomes hostB/movie/u2/p2/42.
                        normalized = "$correctBase/$typeGroup/$username/$password/$streamId"
                    }
                }
            }
        }
        return normalized
    }
}
