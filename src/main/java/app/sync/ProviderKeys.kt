package app.sync

import app.model.ProviderConfig

/**
 * The key that tells one provider's cached data from another's: source type, server and user.
 */
object ProviderKeys {
    fun of(provider: ProviderConfig): String = "${provider.sourceType}|${provider.baseUrl}|${provider.username}"
}
