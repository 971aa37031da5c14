package app.mapper

import app.model.ProviderConfig
import app.model.SourceType
import app.remote.dto.XtreamAuthDto

/** Turns an Xtream login answer into the provider that is stored. */
object Resolver {
    /**
     * The Xtream provider for [baseUrl], or null when the server refused the credentials (no
     * user_info, or auth other than 1). The EPG URL stays blank: the guide is then read from the
     * server's own xmltv.php.
     */
    fun toProviderConfig(
        dto: XtreamAuthDto,
        baseUrl: String,
        username: String,
        password: String,
        name: String
    ): ProviderConfig? {
        if (dto.userInfo?.auth != 1) return null
        return ProviderConfig(baseUrl, username, password, "", name, SourceType.XTREAM)
    }
}
