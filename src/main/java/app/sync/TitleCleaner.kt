/*
 * Normalises provider movie titles into text suited to searching. stripPrefixes removes leading
 * tags, a trailing year, country codes and edition notes. cleanTitle builds on that and also cuts
 * alternative titles, subtitles, digits glued to words and Spanish suffixes such as "la película".
 */
package app.sync

internal object TitleCleaner {

    /**
     * Strips chained upper-case tags at the start, so "ES - HD - Matrix" becomes "Matrix".
     */
    private val prefixRegex = Regex("^([A-Z0-9+]+\\s*-\\s*)+")
    /**
     * Only a year at the very end is removed. A year followed by other text is left for
     * cleanTitle's parenRegex.
     */
    private val yearRegex = Regex("\\s*\\(\\d{4}\\)\\s*$")
    private val countryRegex = Regex("\\s*\\([A-Z]{2,3}\\)\\s*")
    private val qualityRegex = Regex("\\s*\\((Remake|Extended|Director's Cut|Special Edition|Unrated|4K|HD)\\)\\s*", RegexOption.IGNORE_CASE)
    private val whitespaceRegex = Regex("\\s+")
    private val origRegex = Regex("orig\\d+n", RegexOption.IGNORE_CASE)
    /**
     * Drops digits glued to letters, so "Rocky2" becomes "Rocky". A number after a space is kept.
     */
    private val numberedRegex = Regex("([^\\W\\d]+)\\d+(\\w*)")
    private val peliculaRegex = Regex("\\s+la pel\u00edcula\\s*$", RegexOption.IGNORE_CASE)
    private val filmRegex = Regex("\\s+el film\\s*$", RegexOption.IGNORE_CASE)
    private val serieRegex = Regex("\\s+la serie\\s*$", RegexOption.IGNORE_CASE)
    private val parenRegex = Regex("\\s*\\([^)]+\\)\\s*$")

    /**
     * Country codes and edition notes become a space wherever they appear, and the whitespace pass
     * then closes the gaps. For example, "Dark (DE) (2017)" ends up as "Dark".
     */
    fun stripPrefixes(raw: String): String {
        return raw
            .let(HtmlEntities::decodeEntities)
            .replace(prefixRegex, "")
            .replace(yearRegex, "")
            .replace(countryRegex, " ")
            .replace(qualityRegex, " ")
            .replace(whitespaceRegex, " ")
            .trim()
    }

    fun cleanTitle(raw: String): String {
        var s = stripPrefixes(raw)
        // Keeps only the text before the first slash, which drops any alternative titles.
        if (s.contains("/")) s = s.split("/")[0].trim()
        val colonIdx = s.indexOf(":")
        // A colon after index 5 cuts off the subtitle, so "Star Wars: A New Hope" gives "Star
        // Wars". "Alien: Romulus" has its colon at index 5 and is kept whole.
        if (colonIdx > 5) s = s.substring(0, colonIdx).trim()
        // origRegex must run before numberedRegex, because numberedRegex would otherwise strip the
        // digits out of the same word.
        s = s
            .replace(origRegex, "origen")
            .replace(numberedRegex) { mr -> mr.groupValues[1] + mr.groupValues[2] }
            .replace(peliculaRegex, "")
            .replace(filmRegex, "")
            .replace(serieRegex, "")
            .replace(parenRegex, "")
            .replace(whitespaceRegex, " ")
            .trim()
        return s
    }
}
