package app.network

/**
 * The URLs to try for a server address that the user typed, in order: as written (trimmed, without a
 * trailing slash), then with the other scheme. An address without a scheme is tried over http, then
 * https. A blank address gives none.
 */
fun urlCandidates(input: String): List<String> {
    val url = input.trim().trimEnd('/')
    if (url.isEmpty()) return emptyList()
    val lower = url.lowercase()
    return when {
        lower.startsWith("http://") -> listOf(url, "https://" + url.substring(7))
        lower.startsWith("https://") -> listOf(url, "http://" + url.substring(8))
        else -> listOf("http://$url", "https://$url")
    }
}
