/*
 * Normalises series titles in the same way as TitleCleaner.cleanTitle, but without entity decoding
 * or edition tags. It also removes season markers and a trailing "la temporada". cleanTitle reads
 * only leadingTagPattern; for its other steps it compiles its own regexes on each call, so the
 * other vals here do not affect it.
 */
package sync

object SeriesTitleCleaner {
    val leadingTagPattern = Regex("^([A-Z0-9+]+\\s*-\\s*)+")
    /**
     * This matches a 19xx or 20xx year anywhere in the text. cleanTitle's own year regex instead
     * removes any four digits, and only at the end.
     */
    val yearPattern = Regex("\\s*\\((?:19|20)\\d{2}\\)\\s*")
    val countryCodePattern = Regex("\\s*\\([A-Z]{2,3}\\)\\s*")
    val seasonPattern = Regex("\\s*\\((Season|S\\d+|Temporada)\\s*\\d*\\)\\s*", RegexOption.IGNORE_CASE)
    val whitespacePattern = Regex("\\s+")

    private val episodePattern = Regex("S\\d{1,2}E\\d{1,3}", RegexOption.IGNORE_CASE)

    // Normaliza un título quitando etiquetas iniciales, años, códigos de país, temporadas y sufijos.
    fun cleanTitle(name: String): String {
        var title = name
        title = leadingTagPattern.replace(title, "")
        title = title.replace(Regex("\\s*\\(\\d{4}\\)\\s*$"), "")
        title = title.replace(Regex("\\s*\\([A-Z]{2,3}\\)\\s*"), " ")
        // Matches "(Season 2)", "(S2)" or "(Temporada 3)" and replaces it with a space, which is
        // collapsed later.
        title = title.replace(Regex("\\s*\\((Season|S\\d+|Temporada)\\s*\\d*\\)\\s*", RegexOption.IGNORE_CASE), " ")
        if (title.contains("/")) {
            title = title.split("/").first().trim()
        }
        val colonIndex = title.indexOf(":")
        // This is the same cut as in TitleCleaner: a colon after index 5 drops the subtitle.
        if (colonIndex > 5) {
            title = title.substring(0, colonIndex).trim()
        }
        title = title.replace(Regex("orig\\d+n", RegexOption.IGNORE_CASE), "origen")
        // This runs after the orig replacement, which it would otherwise break by dropping the
        // digits from that word.
        title = title.replace(Regex("([^\\W\\d]+)\\d+(\\w*)")) { "${it.groupValues[1]}${it.groupValues[2]}" }
        title = title.replace(Regex("\\s+la serie\\s*$", RegexOption.IGNORE_CASE), "")
        title = title.replace(Regex("\\s+la temporada\\s*$", RegexOption.IGNORE_CASE), "")
        // Any parenthesised text left at the end is removed last.
        title = title.replace(Regex("\\s*\\([^)]+\\)\\s*$"), "")
        title = title.replace(Regex("\\s+"), " ")
        return title.trim()
    }
}
