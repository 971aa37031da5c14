package stubs

import kotlinx.serialization.json.*
import java.security.MessageDigest

/*
 * Stand-in for the Torrentio Stremio add-on under /torrentio: [{config}/]stream/{type}/{id}.json,
 * where the config segment may hold a debrid key=token (realdebrid=…, torbox=…, options split by |).
 * Streams in three qualities are offered for the titles of data/tmdb.json by IMDb id (a series
 * episode as tt…:season:episode). With a debrid token each stream has a URL under resolve/, which
 * serves a small MPEG-TS body; without one a stream has only an infoHash, so it has no URL.
 */
class TorrentioStub(private val tmdb: JsonObject) {
    private val debridKeys = setOf("realdebrid", "torbox", "alldebrid", "premiumize", "debridlink", "offcloud", "putio")

    fun handle(c: Call) {
        val p = c.path.trim('/').split('/')
        when {
            p[0] == "resolve" && p.size == 5 -> c.send(200, MpegTs.make("${p[3]} ${p[4]}", 0), "video/mp2t")
            p.size >= 3 && p[p.size - 3] == "stream" -> c.json(200, obj("streams" to streams(c, p.dropLast(3).lastOrNull(), p[p.size - 2], p.last().removeSuffix(".json"))))
            else -> throw Reject(404, obj("err" to "not found"))
        }
    }

    private fun streams(c: Call, config: String?, type: String, id: String): List<JsonObject> {
        val debrid = config?.split('|')?.map { it.substringBefore('=') to it.substringAfter('=', "") }
            ?.firstOrNull { it.first in debridKeys && it.second.isNotBlank() }
        val (imdb, season, episode) = id.split(':').let { Triple(it[0], it.getOrNull(1)?.toIntOrNull(), it.getOrNull(2)?.toIntOrNull()) }
        val t = tmdb.list(if (type == "movie") "movies" else "tv").firstOrNull { it.s("imdb_id") == imdb } ?: return emptyList()
        if (type != "movie") {
            val count = t["seasons"]?.jsonArray?.getOrNull((season ?: 0) - 1)?.str?.toInt() ?: return emptyList()
            if (episode == null || episode !in 1..count) return emptyList()
        }
        val name = t.s("title") ?: t.s("name")
        val label = if (type == "movie") "$name ${t.s("release_date")?.take(4)}" else "%s S%02dE%02d".format(name, season, episode)
        return listOf("2160p" to 40, "1080p" to 12, "720p" to 5).map { (quality, mbPerMinute) ->
            val size = (t.i("runtime") ?: 45) * mbPerMinute * 1_048_576L
            val file = "${label.replace(' ', '.')}.$quality.WEB-DL.mkv"
            val hash = MessageDigest.getInstance("SHA-1").digest("$id $quality".toByteArray()).joinToString("") { "%02x".format(it) }
            val fields = mutableMapOf<String, Any?>(
                "name" to "Torrentio\n$quality",
                "title" to "$file\n%.1f GB".format(size / 1_073_741_824.0),
                "behaviorHints" to obj("bingeGroup" to "torrentio|$quality", "filename" to file, "videoSize" to size),
            )
            if (debrid == null) fields += mapOf("infoHash" to hash, "fileIdx" to 0) else fields["url"] = "${c.base}/resolve/${debrid.first}/${debrid.second}/$id/$quality"
            js(fields) as JsonObject
        }
    }
}
