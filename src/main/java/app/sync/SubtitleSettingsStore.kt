/*
 * Keeps subtitle display settings in private SharedPreferences and mirrors them into a StateFlow.
 * A write goes through an editor and then re-reads the prefs into the flow. A registered listener
 * also refreshes the flow when a subtitle key changes from elsewhere. Absent keys read back as
 * null, and null fields are skipped on write, so a write never removes a stored value.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubtitleSettingsStore(
    context: Context,
) : CurrentValueHolder<PlayerSettings> {

    companion object {
        /**
         * Keys that trigger a refresh from the listener; "subtitle_updated_at" is not among them,
         * so a change to it alone does not refresh the flow.
         */
        val subtitleKeys = setOf(
            "subtitle_size",
            "subtitle_text_color",
            "subtitle_bg_color_base",
            "subtitle_bg_alpha",
            "subtitle_bottom_padding",
            "subtitle_font",
        )
    }

    // Supplies the "updated at" timestamp stored with each write.
    private val clock: () -> Long = { System.currentTimeMillis() }

    val prefs: SharedPreferences =
        context.getSharedPreferences("video_player_settings", Context.MODE_PRIVATE)

    /**
     * prefs must be declared above this line, because property initializers run in textual order
     * and readSettings reads prefs at construction.
     */
    private val _settingsFlow = MutableStateFlow(readSettings())

    val settings: StateFlow<PlayerSettings> = _settingsFlow.asStateFlow()

    /**
     * Reads the prefs directly instead of the flow, so it returns the stored values even if the
     * flow has not yet been refreshed.
     */
    override fun get(): PlayerSettings = readSettings()

    override fun setCurrent(value: PlayerSettings) {
        writeSettings(value, clock())
    }

    /**
     * SharedPreferences keeps its listeners only weakly, so holding this one in a field keeps it
     * registered for the store's lifetime.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key in subtitleKeys) _settingsFlow.value = readSettings()
    }

    /**
     * Runs after prefsListener is initialized, because init blocks and property initializers
     * execute in declaration order.
     */
    init {
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * The contains checks tell an absent key from a stored 0. For example, no "subtitle_size"
     * gives null, not 0f.
     */
    fun readSettings(): PlayerSettings = PlayerSettings(
        subtitleSize          = if (prefs.contains("subtitle_size")) prefs.getFloat("subtitle_size", 0f) else null,
        subtitleTextColor      = if (prefs.contains("subtitle_text_color")) prefs.getInt("subtitle_text_color", 0) else null,
        subtitleBgColorBase   = if (prefs.contains("subtitle_bg_color_base")) prefs.getInt("subtitle_bg_color_base", 0) else null,
        subtitleBgAlpha      = if (prefs.contains("subtitle_bg_alpha")) prefs.getFloat("subtitle_bg_alpha", 0f) else null,
        subtitleBottomPadding = if (prefs.contains("subtitle_bottom_padding")) prefs.getFloat("subtitle_bottom_padding", 0f) else null,
        subtitleFont          = prefs.getString("subtitle_font", null),
        updatedAt           = if (prefs.contains("subtitle_updated_at")) prefs.getLong("subtitle_updated_at", 0L) else null,
    )

    fun writeSettings(settings: PlayerSettings, updatedAt: Long?) {
        val editor = prefs.edit()
        settings.subtitleSize?.let { editor.putFloat("subtitle_size", it) }
        settings.subtitleTextColor?.let { editor.putInt("subtitle_text_color", it) }
        settings.subtitleBgColorBase?.let { editor.putInt("subtitle_bg_color_base", it) }
        settings.subtitleBgAlpha?.let { editor.putFloat("subtitle_bg_alpha", it) }
        settings.subtitleBottomPadding?.let { editor.putFloat("subtitle_bottom_padding", it) }
        settings.subtitleFont?.let { editor.putString("subtitle_font", it) }
        updatedAt?.let { editor.putLong("subtitle_updated_at", it) }
        // apply() updates the in-memory prefs at once and writes to disk later, so the
        // readSettings call below already sees these values.
        editor.apply()
        _settingsFlow.value = readSettings()
    }
}
