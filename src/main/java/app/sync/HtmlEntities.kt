package app.sync

object HtmlEntities {
    /**
     * Hex takes 1 to 6 digits and decimal 1 to 7, so "&#65;" and "&#x41;" both match and become
     * "A".
     */
    private val entityPattern = Regex("&#(x[0-9a-fA-F]{1,6}|\\d{1,7});")

    fun decodeEntities(text: String): String {
        // Without '&' there is nothing to decode, so the input is returned as is.
        if (!text.contains('&')) return text
        // Numeric references first; unparseable ones are left as they are.
        var result = entityPattern.replace(text) { entity ->
            val reference = entity.value
            try {
                when {
                    reference.startsWith("&#x", ignoreCase = true) -> {
                        val hex = reference.removePrefix("&#x").substringBefore(
                            delimiter = ";",
                            missingDelimiterValue = ""
                        )
                        hex.toIntOrNull(radix = 16)?.let { String(Character.toChars(it)) }
                    }
                    reference.startsWith("&#") -> {
                        val decimal = reference.removePrefix("&#").substringBefore(
                            delimiter = ";",
                            missingDelimiterValue = ""
                        )
                        decimal.toIntOrNull()?.let { String(Character.toChars(it)) }
                    }

                    else -> null
                }
            } catch (_: Exception) {
                // A failed conversion falls back to the original text of the reference.
                null
            } ?: reference
        }
        result = result.replace("&quot;", "\"")
        result = result.replace("&apos;", "'")
        result = result.replace("&lt;", "<")
        result = result.replace("&gt;", ">")
        result = result.replace("&nbsp;", " ")
        // "&amp;" goes last so that an escaped entity is not decoded a second time.
        result = result.replace("&amp;", "&")
        return result
    }
}
