/*
 * Checks the title cleaners and the match key on sample titles. Country prefixes, quality tags,
 * years, parenthesised notes, numeric HTML entities, text after a colon and trailing words are
 * dropped. A number that belongs to the title and a colon in a short title are kept.
 * normalizeMatchKey must make titles that differ only in accents, case or punctuation compare
 * equal.
 */
package app.sync

import org.junit.Assert.assertEquals
import org.junit.Test
import search.normalizeMatchKey
import sync.SeriesTitleCleaner

class TitleCleanerTest {
    @Test
    fun movieCleanerStripsTagsYearQualityAndSuffixes() {
        assertEquals("Matrix Reloaded", TitleCleaner.cleanTitle("ES - HD - Matrix Reloaded (2003)"))
        // Both the digit stuck to the word and the trailing words are removed, leaving only Rambo.
        assertEquals("Rambo", TitleCleaner.cleanTitle("Rambo2 la película"))
        assertEquals("Blade Runner 2049", TitleCleaner.cleanTitle("Blade Runner 2049"))
        // &#38; is the numeric HTML entity for '&', so it is decoded while the parenthesised note
        // is dropped.
        assertEquals("Amor & Odio", TitleCleaner.cleanTitle("Amor &#38; Odio (Remake)"))
        // Text after the colon is cut here, yet the next case keeps its colon, so the cutting
        // cannot be a plain split on ':'.
        assertEquals("Star Wars", TitleCleaner.cleanTitle("Star Wars: Episode IV"))
        assertEquals("CSI: Miami", TitleCleaner.cleanTitle("CSI: Miami"))
    }

    @Test
    fun seriesCleanerStripsCountryAndSeason() {
        assertEquals("Dark", SeriesTitleCleaner.cleanTitle("TOP - Dark (DE) (Temporada 2)"))
        assertEquals("Narcos", SeriesTitleCleaner.cleanTitle("Narcos la serie"))
    }

    @Test
    fun matchKeyIgnoresAccentsCaseAndPunctuation() {
        // The cleaned title and the bare word must reduce to the same key, so the prefix, year,
        // accent, case and '!' all disappear.
        assertEquals(normalizeMatchKey("amelie"), normalizeMatchKey(TitleCleaner.cleanTitle("FR - Amélie! (2001)")))
        assertEquals("el nino", normalizeMatchKey("El Niño"))
    }
}
