package app.remote

/** Nombres de secciones de Xtream que se detectan dentro del path. */
val KNOWN_TYPES = setOf("live", "movie", "series", "timeshift")

/** Resume el path Xtream en una etiqueta corta y legible. */
fun buildLabel(account: String?, category: String?, pathSegments: List<String>): String {
    // Drops empty segments from doubled or trailing slashes before choosing the file name.
    val segments = pathSegments.filter { it.isNotEmpty() }
    val fileName = segments.lastOrNull() ?: ""
    // The first known section wins, so segments live/u/p/1.ts label as "live 1.ts".
    val type = segments.firstOrNull { it in KNOWN_TYPES }
    return when {
        // This match ignores case.
        fileName.equals("player_api.php", true) -> buildString {
            append("player_api ")
            append(account ?: "cuenta")
            category?.let { append(" cat=$it") }
        }
        type != null -> "$type $fileName"
        // An empty or slash-only path labels as "/".
        fileName.isEmpty() -> "/"
        else -> fileName
    }
}

fun logRequest(host: String, label: String, status: Int, error: String?, elapsedMs: Long) { /* trace desactivado */ }
