package app.sync

import app.model.ProviderConfig

/**
 * The active IPTV provider. syncActiveProvider is the only suspending member.
 */
interface CatalogHolder {
    fun getActiveProvider(): ProviderConfig?

    fun setActiveProvider(config: ProviderConfig)

    suspend fun syncActiveProvider()

    fun clearProvider()
}

/** The constructors that take the provider repository name it so; it is the same type. */
typealias LocalProviderRepository = CatalogHolder

/** DI resolves the holder through this name; ProviderSyncRepository is the implementation. */
typealias DefaultCatalogHolder = ProviderSyncRepository
