/*
 * Stores the chosen debrid provider, one token per provider and an enabled flag in an app-wide
 * preferences file. Changes to the provider key or any token key reach every callback in listeners
 * through a preference listener registered at construction.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.DebridProvider

class DebridSettings(context: Context) {
    @JvmField val prefs =
        context.applicationContext.getSharedPreferences("lovercast_stremio_source", Context.MODE_PRIVATE)

    // Real-Debrid, the provider of the legacy "rd_token" key, is the default.
    fun getProvider(): DebridProvider = DebridProvider.fromKey(prefs.getString("debrid_provider", null)) ?: DebridProvider.REAL_DEBRID

    fun setProvider(provider: DebridProvider) = prefs.edit().putString("debrid_provider", provider.key).apply()

    fun getToken(provider: DebridProvider): String {
        val key = "token_${provider.key}"
        // A stored key wins even when empty, so a cleared token never falls back to the legacy
        // "rd_token" value.
        if (prefs.contains(key)) return prefs.getString(key, "").orEmpty()
        // Real-Debrid falls back to the "rd_token" key.
        if (provider == DebridProvider.REAL_DEBRID) {
            return prefs.getString("rd_token", "").orEmpty()
        }
        return ""
    }

    fun setToken(
        provider: DebridProvider,
        token: String,
    ) = prefs
        .edit()
        .putString(
            "token_${provider.key}",
            token.trim(),
        ).apply()

    fun setEnabled(enabled: Boolean) = prefs.edit().putBoolean("enabled", enabled).apply()

    val listeners = mutableListOf<() -> Unit>()

    // Keys whose changes are reported to the listeners.
    val providerKeys = setOf("debrid_provider") + DebridProvider.entries.map { "token_${it.key}" }

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly.
     */
    private val prefListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key in providerKeys) listeners.forEach { it() }
        }

    init {
        prefs.registerOnSharedPreferenceChangeListener(prefListener)
    }

    /**
     * Runs once: the done flag turns later calls into no-ops, so a later setEnabled(false) stands.
     */
    fun setExplorationDefaults() {
        if (prefs.getBoolean("exploration_default_done", false)) return
        prefs
            .edit()
            .putBoolean("enabled", true)
            .putBoolean("exploration_default_done", true)
            .apply()
    }
}
