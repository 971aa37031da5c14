/*
 * Turns a title into a set of lowercase word tokens for matching, folding common accented vowels
 * and ñ to plain letters and dropping every other non-alphanumeric character.
 */
package app.sync

object SearchNormalizer {

    private val accentReplacements = listOf(
        Regex("[áàäâ]") to "a",
        Regex("[éèëê]") to "e",
        Regex("[íìïî]") to "i",
        Regex("[óòöô]") to "o",
        Regex("[úùüû]") to "u",
        Regex("[ñ]") to "n",
    )

    private val nonAlnumPattern = Regex("[^a-z0-9\\s]")
    private val whitespacePattern = Regex("\\s+")

    fun tokenize(title: String): Set<String> {
        var s = title.lowercase()
        for ((regex, replacement) in accentReplacements) {
            s = s.replace(regex, replacement)
        }
        // Example: "Café-Noir!" becomes "cafenoir" and then {"cafenoir"}, because hyphens are
        // removed rather than split on.
        s = s.replace(nonAlnumPattern, "").trim()
        if (s.isEmpty()) return emptySet()
        return whitespacePattern.split(s).filter(String::isNotEmpty).toSet()
    }
}
