package app.remote

/** The log line of each request the relay interceptor lets through: what was asked, how, how fast. */
object RequestStats {
    /** The Xtream action (with its category), else the path's first segment (live, movie, series …). */
    fun describe(action: String?, categoryId: String?, segments: List<String>): String = when {
        action != null -> if (categoryId != null) "$action[$categoryId]" else action
        else -> segments.firstOrNull { it.isNotEmpty() } ?: "/"
    }

    fun record(host: String, label: String, code: Int, source: String, elapsedMs: Long) {
        println("RadioVision [Relay] $host $label → $code ($source, $elapsedMs ms)")
    }
}
