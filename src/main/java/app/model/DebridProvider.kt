package app.model

/**
 * The debrid services a Stremio stream can be resolved through. [key] is the provider's name in
 * Torrentio's configuration path and in stored settings; [id] is the same name as the synced
 * config keeps it.
 */
enum class DebridProvider(val key: String, val displayName: String, val supportUrl: String) {
    REAL_DEBRID("realdebrid", "Real-Debrid", "real-debrid.com"),
    ALL_DEBRID("alldebrid", "AllDebrid", "alldebrid.com"),
    TORBOX("torbox", "TorBox", "torbox.app");

    val id: String get() = key
    val display: String get() = displayName

    companion object {
        fun fromKey(key: String?): DebridProvider? = entries.firstOrNull { it.key == key }

        /** An unknown id falls back to Real-Debrid. */
        fun fromId(id: String): DebridProvider = fromKey(id) ?: REAL_DEBRID
    }
}
