package fenravia

import android.content.Context

/** Config de redirección persistida (activado + URL por canal). */
class RedirectConfigStore(context: Context) {
    val prefs = context.getSharedPreferences("fenravia_config", Context.MODE_PRIVATE)

    /**
     * Maps channel to URL for every key "enabled_<channel>" whose value is Boolean true. Enabled
     * channels without a stored URL are left out.
     */
    fun loadRedirects(): HashMap<String, String> {
        val map = HashMap<String, String>()
        for ((k, v) in prefs.all) {
            if (k.startsWith("enabled_") && v == true) {
                val key = k.removePrefix("enabled_")
                val url = prefs.getString(redirectKey(key), null) ?: continue
                map[key] = url
            }
        }
        return map
    }

    /** Stores [target] as the channel that [channel] switches to. */
    fun saveRedirect(channel: String, target: String) {
        prefs.edit().putString(redirectKey(channel), target).apply()
    }

    /** Stores the stream URL resolved for [channel]. */
    fun saveStreamUrl(channel: String, url: String) {
        prefs.edit().putString("stream_url_$channel", url).apply()
    }

    companion object {
        fun redirectKey(channel: String): String = "redirect_$channel"
    }
}
