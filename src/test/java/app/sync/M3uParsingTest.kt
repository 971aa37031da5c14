/*
 * Checks the two parsing stages for M3U text. M3uParser turns lines into entries from the EXTINF
 * attributes and the URL that follows. EpisodeParser then sorts those entries into live channels,
 * movies and series, using the episode markers in their names.
 */
package app.sync

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class M3uParsingTest {
    /**
     * The sample mixes an entry with full attributes, an option line between EXTINF and its URL, a
     * URL with no EXTINF, a line that is no URL, two episodes in different marker styles, a movie
     * and a subtitle file.
     */
    private val playlist = """
        #EXTM3U x-tvg-url="http://epg/a.xml,http://epg/b.xml"
        #EXTINF:-1 tvg-id="cnn" tvg-logo="http://l/cnn.png" group-title="News",CNN HD
        #EXTVLCOPT:http-user-agent=x
        http://s/live/1.ts
        http://s/orphan.ts
        not a url
        #EXTINF:-1,Show S01E02 Pilot
        http://s/series/show/102.mkv
        #EXTINF:-1,Show 1x01
        http://s/x/101.mkv
        #EXTINF:-1 group-title="Cine",Movie (2020)
        http://s/movie/m.mp4
        #EXTINF:-1,Subs
        http://s/a.srt
    """.trimIndent()

    @Test
    fun playlistIsParsedAndSortedIntoLiveMoviesAndSeries() {
        // Only the first of the comma-separated guide URLs is returned.
        assertEquals("http://epg/a.xml", M3uParser.getEpgUrl(playlist))
        val entries = M3uParser.parseChannels(playlist)
        // Six entries: the non-URL line is dropped, but the bare orphan URL is kept.
        assertEquals(6, entries.size)
        val cnn = entries[0]
        assertEquals(listOf("CNN HD", "http://l/cnn.png", "News", "cnn", "http://s/live/1.ts"),
            listOf(cnn.name, cnn.logoUrl, cnn.groupTitle, cnn.tvgId, cnn.streamUrl))
        // An entry without group-title is put in the group Sin categoría.
        assertEquals("Sin categoría", entries[1].groupTitle)

        val catalog = EpisodeParser.groupEpisodes(entries)
        // The orphan entry takes its URL as its name, and the subtitle entry lands in none of the
        // three lists.
        assertEquals(listOf("CNN HD", "http://s/orphan.ts"), catalog.live.map { it.name })
        assertEquals(listOf("Movie (2020)"), catalog.movies.map { it.name })
        val show = catalog.series.single()
        assertEquals("Show", show.name)
        assertEquals("show", show.groupTitle)
        // Episodes are ordered by number. The 1x01 entry has no title, so it is named T1E1 and
        // comes before Pilot, which is episode 2.
        assertEquals(listOf("T1E1" to 1, "Pilot" to 2), show.episodes.map { it.title to it.episode })
        // Text without the EXTM3U header gives no entries.
        assertEquals(emptyList<M3uEntry>(), M3uParser.parseChannels("http://s/1.ts"))
    }

    @Test
    fun episodeMarkersAreRecognisedInOrder() {
        val m = EpisodeParser.parseEpisode("Dark - S02E05 - Ghosts")!!
        assertEquals(EpisodeMatch(2, 5, "Dark", "Ghosts"), m)
        assertEquals(EpisodeMatch(2, 5, "Temporada 2 capitulo 5", ""), EpisodeParser.parseEpisode("Temporada 2 capitulo 5"))
        // A resolution such as 1080x720 is not read as a season and an episode.
        assertNull(EpisodeParser.parseEpisode("Concert 1080x720"))
    }
}
