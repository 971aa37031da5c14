/*
 * Reduces a title to a matching key: lowercase it, drop a short leading tag, bracketed text and
 * quality markers, keep only letters and digits, then collapse spaces.
 */
package app.model

import java.util.Locale

object TitleNormalizer {
    private val PREFIX_PATTERN = Regex("^\\s*[a-z]{1,4}\\s*[:|]\\s*")
    private val BRACKET_PATTERN = Regex("[\\(\\[][^\\)\\]]*[\\)\\]]")
    private val FULL_HD_PATTERN = Regex("\\bfull ?hd\\b")
    private val QUALITY_PATTERN = Regex("\\b(fhd|uhd|hd|sd|hq|ld|4k|8k|2k|hevc|h\\.?26[45]|1080p?|720p?|2160p?|480p?)\\b")
    private val NON_ALNUM_PATTERN = Regex("[^a-z0-9ñáéíóúü]+")
    private val WHITESPACE_PATTERN = Regex("\\s+")

    /**
     * Example: "ES: Movie (2020) FHD" loses "es: ", then "(2020)", then "fhd", leaving "movie"
     * after the trim.
     */
    fun normalizeTitle(name: String): String {
        val lower = name.lowercase(Locale.ROOT)
        val noPrefix = PREFIX_PATTERN.replace(lower, " ")
        val noBfdither = BRACKET_PATTERN.replace(noPrefix, " ")
        val noSuperscripts = noBfdither
            .replace("\u1d41\u1d34\u1d30", " ") // ᵁᴴᴰ superscript
            .replace("\u1d34\u1d30", " ") // ᴴᴰ superscript
            .replace("\u2074\u1d37", " ") // ⁴ᴷ superscript
        // Full HD goes before the general quality pattern, whose lone hd would otherwise leave
        // "full" behind.
        val noFullHd = FULL_HD_PATTERN.replace(noSuperscripts, " ")
        val noQuality = QUALITY_PATTERN.replace(noFullHd, " ")
        val alnumOnly = NON_ALNUM_PATTERN.replace(noQuality, " ")
        return WHITESPACE_PATTERN.replace(
            alnumOnly.trim().toString(),
            " "
        )
    }

}
