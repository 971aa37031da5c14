/*
 * Turns text into a set of lowercase search tokens. It replaces the listed accented vowels and ñ,
 * drops other non-alphanumerics and splits on whitespace.
 */
package app.sync

object SearchNormalizer2 {
    private val accentReplacements = listOf(
        Regex("[àáäâ]") to "a",
        Regex("[èéëê]") to "e",
        Regex("[ìíïî]") to "i",
        Regex("[òóöô]") to "o",
        Regex("[ùúüû]") to "u",
        Regex("[ñ]") to "n"
    )

    private val nonAlnumPattern = Regex("[^a-z0-9\\s]")
    private val whitespacePattern = Regex("\\s+")

    fun tokenize(value: String): Set<String> {
        var cleaned = value.lowercase()
        accentReplacements.forEach { (pattern, replacement) ->
            cleaned = cleaned.replace(pattern, replacement)
        }
        // Punctuation is removed, not spaced, so "Café-Noir 2" becomes "cafenoir 2", giving tokens
        // {cafenoir, 2}.
        cleaned = cleaned.replace(nonAlnumPattern, "").trim()
        if (cleaned.isEmpty()) return emptySet()
        return cleaned.split(whitespacePattern).filter { it.isNotBlank() }.toSet()
    }
}
