package app.ui.settings

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import app.ui.main.MainTab
import app.video.VideoFormat

/** Puts a changed setting into its state and stores it in the preferences; [which] selects the setting. */
class PreferenceChangeHandler(
        public val  prefs: SharedPreferences,
        public val  state: MutableState<Any>,
        public val  which: Int,
    ) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // 0 stores a Boolean, 1 a VideoFormat and any other value a MainTab; a null or wrongly typed
        // argument throws before state or preferences change.
        when (which) {
            0 -> {
                val p = p1 as Boolean
                this.state.value = p
                // State is set first so the UI updates at once; apply() writes the preference
                // asynchronously.
                this.prefs.edit().putBoolean("epg_preload", p).apply()
            }
            1 -> {
                val p = p1 as VideoFormat
                this.state.value = p
                this.prefs.edit().putString("video_format", p.name).apply()
            }
            else -> {
                val p = p1 as MainTab
                this.state.value = p
                this.prefs.edit().putString("start_tab", p.name).apply()
            }
        }
    }
}
