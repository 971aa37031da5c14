package app.sync

import app.model.ProviderConfig

/** The provider settings kept on the device, as ProviderSettingsStore implements them. */
interface ProviderConfigStore {
    suspend fun refresh()

    fun loadProviderConfig(): ProviderConfig?

    fun saveProviderConfig(config: ProviderConfig)

    fun clearConfig()
}
