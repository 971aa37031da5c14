/*
 * Sorts playlist entries into live channels, standalone media and series, and groups series
 * episodes into shows. parseEpisode looks for a season and episode in a title, and parseMatch
 * splits the title around that match into a show name and an episode title. normalizeTitle
 * supplies the key that merges episodes of one show and the seed of each show's id.
 */
package app.sync

internal object EpisodeParser {

    /**
     * Case-insensitive, and separators may sit between the parts, so "Show S01E02" and "show
     * s1.e02" both give season 1, episode 2.
     */
    val SEASON_EPISODE = "(?i)s(\\d{1,2})[ ._-]*e(\\d{1,3})".toRegex()
    /**
     * The lookarounds reject digits inside longer runs, so "2x05" matches but "12345x5" gives no
     * match.
     */
    val X_PATTERN = "(?<!\\d)(\\d{1,2})x(\\d{1,3})(?!\\d)".toRegex()
    /**
     * Matches "temporada" and a number, then a "cap" prefix with optional letters and dot, then
     * the episode number.
     */
    val ITALIAN_PATTERN =
        "(?i)temporada\\s*(\\d{1,2}).*?cap[íi]?t?u?l?o?\\.?\\s*(\\d{1,3})".toRegex()

    /**
     * The first pattern that matches wins, so a title holding both "S01E02" and "3x04" gives
     * season 1, episode 2; returns null when no pattern matches.
     */
    fun parseEpisode(title: String): EpisodeMatch? {
        val seasonEpisode = SEASON_EPISODE.find(title)
        if (seasonEpisode != null) {
            return parseMatch(title, seasonEpisode.range, seasonEpisode.groupValues[1], seasonEpisode.groupValues[2])
        }

        val xPattern = X_PATTERN.find(title)
        if (xPattern != null) {
            return parseMatch(title, xPattern.range, xPattern.groupValues[1], xPattern.groupValues[2])
        }

        val italian = ITALIAN_PATTERN.find(title)
        if (italian != null) {
            return parseMatch(title, italian.range, italian.groupValues[1], italian.groupValues[2])
        }

        return null
    }

    val ACCENT_REPLACEMENTS = listOf(
        "[áàäâ]".toRegex() to "a",
        "[éèëê]".toRegex() to "e",
        "[íìïî]".toRegex() to "i",
        "[óòöô]".toRegex() to "o",
        "[úùüû]".toRegex() to "u",
        "[ñ]".toRegex() to "n",
    )

    val WHITESPACE = "\\s+".toRegex()

    /**
     * Lowercases before replacing, so accented capitals are also replaced; tabs and other
     * non-space whitespace are removed rather than turned into spaces, and "Café  Noir!" becomes
     * "cafe noir".
     */
    fun normalizeTitle(title: String): String {
        var s = title.lowercase()
        for ((regex, replacement) in ACCENT_REPLACEMENTS) {
            s = regex.replace(s, replacement)
        }
        s = s.replace("[^a-z0-9 ]".toRegex(), "")
        s = WHITESPACE.replace(s, " ")
        return s.trim()
    }

    fun groupEpisodes(entries: List<M3uEntry>): M3uCatalog {
        val liveEntries = mutableListOf<M3uEntry>()
        val standaloneMedia = mutableListOf<M3uEntry>()
        val showEpisodes =
            linkedMapOf<String, MutableList<Pair<M3uEntry, EpisodeMatch>>>()

        for (entry in entries) {
            // Entries with an ignored file extension are dropped entirely.
            if (MediaNameParser.extractExtension(entry.streamUrl) in MediaNameParser.imageExtensions) continue

            val lowerUrl = entry.streamUrl.lowercase()
            // The URL path decides first, so an entry under /series/ counts as a series even with
            // a .ts extension, and a title with an episode pattern counts as a series even without
            // a known video extension.
            val kind = if (lowerUrl.contains("/series/")) {
                ContentKind.SERIES
            } else if (lowerUrl.contains("/movie/") || lowerUrl.contains("/movies/")) {
                ContentKind.MOVIE
            } else {
                val extension = MediaNameParser.extractExtension(entry.streamUrl)
                if (extension == "m3u8" || extension == "m3u" || extension == "ts") {
                    ContentKind.LIVE
                } else if (parseEpisode(MediaNameParser.extractTitle(entry.name, entry.streamUrl)) != null) {
                    ContentKind.SERIES
                } else if (extension in MediaNameParser.videoExtensions) {
                    ContentKind.MOVIE
                } else {
                    ContentKind.LIVE
                }
            }

            when (kind) {
                ContentKind.LIVE -> liveEntries += entry
                ContentKind.MOVIE -> standaloneMedia += entry
                ContentKind.SERIES -> {
                    // An entry sent here by its /series/ path may have no episode pattern; it then
                    // goes to standalone media.
                    val episode = parseEpisode(MediaNameParser.extractTitle(entry.name, entry.streamUrl))
                    if (episode != null) {
                        // Keyed by normalized title, so "Café" and "cafe" land in one show; the
                        // linked map keeps shows in first-seen order.
                        showEpisodes.getOrPut(normalizeTitle(episode.showTitle)) { mutableListOf() }
                            .add(entry to episode)
                    } else {
                        standaloneMedia += entry
                    }
                }
            }
        }

        val groupedSeries = showEpisodes.map { showEntry ->
            val episodes = showEntry.value
            val showTitle = episodes.first().second.showTitle
            // A blank episode title becomes a label such as "T1E2"; the stable sort orders by
            // season, then episode, keeping input order for duplicates.
            val sortedEpisodes = episodes.map { match ->
                M3uEpisode(
                    season = match.second.season,
                    episode = match.second.episode,
                    title = match.second.epTitle.ifBlank {
                        "T${match.second.season}E${match.second.episode}"
                    },
                    streamUrl = match.first.streamUrl,
                    logoUrl = match.first.logoUrl
                )
            }.sortedWith(compareBy<M3uEpisode> { it.season }.thenBy { it.episode })

            // The id hashes the same normalized title that keys the map, so every episode of a
            // show yields one id; the poster is the first non-blank logo, or empty.
            M3uSeriesGroup(
                id = normalizeTitle(showTitle).hashCode().toString(),
                name = showTitle,
                groupTitle = MediaNameParser.resolveCategory(episodes.first().first.groupTitle, episodes.first().first.streamUrl),
                posterUrl = episodes.firstNotNullOfOrNull { pair -> pair.first.logoUrl.takeIf { it.isNotBlank() } }.orEmpty(),
                episodes = sortedEpisodes
            )
        }

        return M3uCatalog(
            liveEntries,
            standaloneMedia,
            groupedSeries
        )
    }

    fun parseMatch(title: String, matchRange: IntRange, seasonToken: String, episodeToken: String): EpisodeMatch {
        val matchStart = matchRange.first
        val matchEnd = matchRange.last + 1

        // Whitespace is trimmed on both sides of the punctuation trim, so "Show - " becomes
        // "Show"; for "S01E03 - Pilot" the prefix is blank, so the whole trimmed title becomes the
        // show name and "Pilot" the episode title.
        val showTitle = WHITESPACE.replace(title.substring(0, matchStart), " ")
            .trim()
            .trim('-', '.', '_', ':', '|')
            .trim()

        val tail = WHITESPACE.replace(title.substring(matchEnd), " ")
            .trim()
            .trim('-', '.', '_', ':', '|')
            .trim()

        val seasonNumber = seasonToken.toIntOrNull() ?: 1
        val episodeNumber = episodeToken.toIntOrNull() ?: 0

        return EpisodeMatch(
            season = seasonNumber,
            episode = episodeNumber,
            showTitle = showTitle.ifBlank { title.trim() },
            epTitle = tail
        )
    }
}
