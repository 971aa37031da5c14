/*
 * Derives display data from media file names and URLs: a category from the first meaningful path
 * segment, a file extension, and a cleaned-up title. The extension sets and several regexes are
 * exposed for callers. Percent-decoding is a private helper used by both resolveCategory and
 * extractTitle.
 */
package app.sync

object MediaNameParser {

    val videoExtensions =
        setOf("mp4", "mkv", "avi", "m4v", "mov", "wmv", "flv", "webm", "mpg", "mpeg", "3gp", "ogv", "divx")
    /**
     * Besides images, this also holds text, subtitle, checksum and other sidecar extensions.
     */
    val imageExtensions =
        setOf(
        "jpg", "jpeg", "png", "gif", "bmp", "webp",
        "txt", "nfo", "srt", "sub", "idx", "ass", "vtt", "smi", "ssa",
        "sfv", "md5", "url", "db", "ini"
    )

    /**
     * Generic folder names that resolveCategory skips. Segments are lowercased before they are
     * checked against this set.
     */
    private val categoryNames =
        setOf(
            "media", "vod", "movie", "movies", "series", "tv", "shows",
            "home", "video", "videos", "films", "film",
            "peliculas", "películas", "content", "storage", "data", "files", "public"
        )

    /**
     * Matches whole segments such as disk1 or disk12, which are also skipped.
     */
    private val diskFolderPattern = Regex("^disk\\d+$")
    val yearPattern = Regex("\\b(19|20)\\d{2}\\b")
    val separatorPattern = Regex("[._]+")
    val whitespacePattern = Regex("\\s+")
    val qualityPattern =
        Regex(
            "(?i)\\b(" +
                "1080p|720p|480p|2160p|4k|uhd|hdr|" +
                "bluray|blu-ray|brrip|bdrip|web-?dl|webrip|hdrip|dvdrip|dvdscr|hdtv|" +
                "x264|x265|h\\s?264|h\\s?265|hevc|xvid|divx|" +
                "aac|ac3|dts|dd5|ddp?|" +
                "yify|rarbg|ettv|ddn|remux|proper|repack|extended|unrated|multi|dual" +
            ")\\b"
        )

    fun resolveCategory(category: String, url: String): String {
        val normalizedCategory = category
            .takeIf { it.isNotBlank() && !it.equals("Sin categoría", ignoreCase = true) }
        if (normalizedCategory != null) return normalizedCategory

        // Skip the scheme and host, then take the first meaningful path segment
        val path = url.substringAfter("://")
            .substringAfter('/', "")
            .substringBefore('?')
            .split('/')
            .asSequence()
            .map { it.decodePercent().trim() }
            .firstOrNull { segment ->
                segment.isNotBlank() &&
                    segment.lowercase() !in categoryNames &&
                    !diskFolderPattern.matches(segment.lowercase())
            }

        // Falls back to the placeholder when the URL has no path or every segment is skipped.
        return path?.takeIf { it.isNotBlank() } ?: "Sin categoría"
    }

    fun extractExtension(path: String): String? {
        val clean = path.substringBefore('?').substringBefore('#')
        val name = clean.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        // Returns null when the name has no dot, starts with one (such as ".nfo") or ends with
        // one.
        if (dot <= 0 || dot == name.length - 1) return null
        val ext = name.substring(dot + 1).lowercase()
        // Only 2 to 4 characters count. "a/b.MKV?x=1" gives "mkv", but "f.torrent" gives null.
        return ext.takeIf { it.length in 2..4 }
    }

    private fun String.decodePercent(): String {
        if (!contains('%')) return this
        val sb = StringBuilder()
        var i = 0
        while (i < length) {
            val c = this[i]
            // The check needs two characters after '%'. A non-hex pair such as "%zz" is copied
            // literally. A decoded code outside printable ASCII 32..126 becomes a space, so
            // "%C3%A9" turns into two spaces.
            if (c == '%' && i + 2 < length) {
                val hex = substring(i + 1, i + 3)
                val code = hex.toIntOrNull(16)
                if (code != null) {
                    sb.append(code.takeIf { it in 32..126 }?.toChar() ?: ' ')
                    i += 3
                    continue
                }
            }
            sb.append(c)
            i++
        }
        return sb.toString()
    }

    /**
     * Extrae un título desde el filename o, si este parece una URL o una ruta,
     * desde el último segmento de la URL. Quita extensión y separadores
     * ('.'/'_'), decodifica escapes %XX y colapsa espacios.
     */
    fun extractTitle(filename: String, url: String): String {
        // A filename that starts with "http" or contains '/' is treated as a URL or path, and the
        // url argument is used instead.
        val source =
            if (filename.startsWith("http", ignoreCase = true) || '/' in filename) url else filename
        val clean = source.substringBefore('?').substringBefore('#').decodePercent()
        val lastSegment = clean.substringAfterLast('/')
        val dot = lastSegment.lastIndexOf('.')
        // dot > 0 keeps a name with a leading dot whole. Unlike extractExtension, any text after
        // the last dot is cut, so "Mr. Smith" becomes "Mr" and "My.Movie_2010.mkv" ends as "My
        // Movie 2010".
        val name = if (dot > 0) lastSegment.substring(0, dot) else lastSegment
        val withSpaces = name.replace(separatorPattern, " ")
        return withSpaces.replace(whitespacePattern, " ").trim()
    }
}
