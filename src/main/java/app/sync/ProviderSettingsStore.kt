/*
 * Keeps a single provider configuration in a private SharedPreferences file, with one string key
 * per field. Loading reads those keys back into a ProviderConfig, saving writes all six keys in
 * one edit, and clearing removes every key in the file.
 */
package app.sync

import android.content.Context
import app.model.ProviderConfig
import app.model.SourceType

class ProviderSettingsStore(context: Context) : ProviderConfigStore {

    private val prefs = context.getSharedPreferences("radiovision_provider", 0)

    override suspend fun refresh() {}

    override fun loadProviderConfig(): ProviderConfig? {
        // A missing or blank base URL means no configuration, even if other keys are present.
        val baseUrl = prefs.getString("base_url", null)?.takeIf { !it.isBlank() } ?: return null
        // The other fields default to empty strings. A stored source type that matches no enum
        // name falls back to XTREAM.
        return ProviderConfig(
            baseUrl,
            prefs.getString("username", "") ?: "",
            prefs.getString("password", "") ?: "",
            prefs.getString("epg_url", "") ?: "",
            prefs.getString("name", "") ?: "",
            SourceType.entries.find { it.name == (prefs.getString("source_type", "XTREAM") ?: "XTREAM") } ?: SourceType.XTREAM,
        )
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background.
     */
    override fun saveProviderConfig(config: ProviderConfig) {
        prefs.edit().putString("base_url", config.baseUrl).putString("username", config.username)
            .putString("password", config.password).putString("epg_url", config.epgUrl)
            .putString("name", config.name).putString("source_type", config.sourceType.name).apply()
    }

    override fun clearConfig() {
        prefs.edit().clear().apply()
    }
}
