/*
 * handle checks credentials from the query, or for stream URLs from the path, then sends
 * player_api.php to playerApi, xmltv.php and get.php to their builders and anything else to
 * stream. schedule lays a channel's programme cycle out from UTC midnight for both get_short_epg
 * and xmltv. episodes derives the episode ids that seriesInfo, m3u and stream all have to agree
 * on, and MpegTs builds every media body.
 */
package stubs

import kotlinx.serialization.json.*
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64

/*
 * Stand-in for an Xtream Codes IPTV provider; the server URL a user enters is <base>/xtream.
 * Serves player_api.php (login and the get_* actions), xmltv.php, get.php (M3U) and the live, movie
 * and series stream URLs. Accounts, categories, channels with their programme cycles, movies and
 * series come from data/xtream.json; the EPG is laid out from the current time, and streams are
 * small MPEG-TS bodies and rolling HLS playlists made on request.
 */
class XtreamStub(private val data: JsonObject) {
    private val live = data.list("live")
    private val vod = data.list("vod")
    private val series = data.list("series")

    fun handle(c: Call) {
        val user = account(c.param("username"), c.param("password"))
        // An account whose panel vets this device's address ("ip_blocked") answers 403 to all but what the relay
        // stand-in forwards (its Forwarded header): the relay reaches the panel from another address.
        val parts = c.path.split('/')
        if ((user ?: account(parts.getOrNull(2), parts.getOrNull(3)))?.s("ip_blocked") == "1" && c.header("Forwarded") == null) return c.send(403)
        when {
            c.path == "/player_api.php" -> c.json(200, user?.let { playerApi(c, it) } ?: obj("user_info" to obj("auth" to 0)))
            c.path != "/xmltv.php" && c.path != "/get.php" -> stream(c)
            user == null -> c.send(401)
            c.path == "/xmltv.php" -> c.text(200, xmltv(), "application/xml; charset=utf-8")
            else -> c.text(200, m3u(c, user), "audio/x-mpegurl; charset=utf-8")
        }
    }

    private fun account(user: String?, pass: String?) = data.list("users").firstOrNull { it.s("username") == user && it.s("password") == pass }

    private fun playerApi(c: Call, user: JsonObject): JsonElement {
        val category = c.param("category_id")
        fun listed(items: List<JsonObject>, vararg extra: Pair<String, Any?>) = js(items.filter { category == null || it.s("category_id") == category }
            .mapIndexed { n, it -> it.without("programmes", "seasons").merge(mapOf("num" to n + 1, *extra)) })
        // The channel, movie and series lists here always carry an empty icon or cover, and
        // channels always tv_archive 0, where a real panel sends each item's own icon and catch-up
        // flag.
        return when (val action = c.param("action")) {
            null -> {
                val now = Instant.now().epochSecond
                val host = c.base.removePrefix("http://").substringBefore('/')
                // active_cons is always "0" and timezone always UTC here, where a real panel
                // reports the account's open connections and its own configured zone.
                obj(
                    "user_info" to user.merge(mapOf("auth" to 1, "active_cons" to "0")),
                    "server_info" to obj(
                        "url" to host.substringBefore(':'), "port" to host.substringAfter(':', "80"), "server_protocol" to "http",
                        "timezone" to "UTC", "timestamp_now" to now, "time_now" to clock.format(Instant.ofEpochSecond(now)),
                    ),
                )
            }
            "get_live_categories", "get_vod_categories", "get_series_categories" ->
                js(data.list(action.removePrefix("get_")).map { it.merge(mapOf("parent_id" to 0)) })
            "get_live_streams" -> listed(live, "stream_type" to "live", "stream_icon" to "", "tv_archive" to 0)
            "get_vod_streams" -> listed(vod, "stream_type" to "movie", "stream_icon" to "")
            "get_series" -> listed(series, "cover" to "")
            "get_series_info" -> seriesInfo(c.param("series_id"))
            "get_short_epg" -> {
                val ch = live.firstOrNull { it.s("stream_id") == c.param("stream_id") }
                val now = Instant.now().epochSecond
                // Xtream sends the title and description of get_short_epg in Base64.
                val b64 = { text: String -> Base64.getEncoder().encodeToString(text.toByteArray()) }
                obj("epg_listings" to ch?.let { schedule(it, now, now + 2 * 86_400).take(c.param("limit")?.toIntOrNull() ?: 4) }.orEmpty().map { p ->
                    obj(
                        "id" to "${ch!!.s("stream_id")}${p.start}", "epg_id" to ch.s("stream_id"), "channel_id" to ch.s("epg_channel_id"),
                        "lang" to "es", "title" to b64(p.title), "description" to b64("${p.title} en ${ch.s("name")}"),
                        "start" to clock.format(Instant.ofEpochSecond(p.start)), "end" to clock.format(Instant.ofEpochSecond(p.stop)),
                        "start_timestamp" to "${p.start}", "stop_timestamp" to "${p.stop}",
                    )
                })
            }
            else -> JsonArray(emptyList())
        }
    }

    private class Episode(val id: Int, val season: Int, val num: Int)

    /** Episodes from the per-season counts in the data: id = series id * 1000 + season * 100 + number. */
    private fun episodes(s: JsonObject) = s["seasons"]!!.jsonArray.flatMapIndexed { i, count ->
        (1..count.str!!.toInt()).map { e -> Episode(s.i("series_id")!! * 1000 + (i + 1) * 100 + e, i + 1, e) }
    }

    private fun seriesInfo(id: String?): JsonElement {
        val s = series.firstOrNull { it.s("series_id") == id } ?: return obj("seasons" to emptyList<Any>(), "info" to obj(), "episodes" to obj())
        val bySeason = episodes(s).groupBy { it.season }
        // Every episode reports the same 45-minute running time and an empty plot and image, where
        // a real panel sends each episode's own.
        return obj(
            "seasons" to bySeason.map { (n, l) -> obj("season_number" to n, "name" to "Temporada $n", "episode_count" to l.size) },
            "info" to s.without("seasons", "series_id").merge(mapOf("cover" to "", "episode_run_time" to "45")),
            "episodes" to bySeason.entries.associate { (n, l) ->
                "$n" to l.map { e ->
                    obj(
                        "id" to "${e.id}", "episode_num" to e.num, "season" to n, "container_extension" to "mkv",
                        "title" to "%s S%02dE%02d".format(s.s("name"), n, e.num),
                        "info" to obj("duration_secs" to 2700, "duration" to "00:45:00", "plot" to "", "movie_image" to ""),
                    )
                }
            },
        )
    }

    private class Programme(val start: Long, val stop: Long, val title: String)

    /** The channel's programme cycle laid end to end from midnight (UTC) of the day of [from], kept up to [to]. */
    private fun schedule(ch: JsonObject, from: Long, to: Long): List<Programme> {
        val cycle = ch["programmes"]!!.jsonArray.map { it.jsonArray }
        val out = mutableListOf<Programme>()
        var t = from - from % 86_400
        var n = 0
        while (t < to) {
            val p = cycle[n++ % cycle.size]
            val stop = t + p[1].str!!.toLong() * 60
            if (stop > from) out += Programme(t, stop, p[0].str!!)
            t = stop
        }
        return out
    }

    private fun xmltv(): String = buildString {
        val now = Instant.now().epochSecond
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n")
        live.forEach { append("<channel id=\"${xml(it.s("epg_channel_id"))}\"><display-name>${xml(it.s("name"))}</display-name></channel>\n") }
        live.forEach { ch ->
            schedule(ch, now - now % 86_400, now + 2 * 86_400).forEach { p ->
                val (start, stop) = listOf(p.start, p.stop).map { xmltvTime.format(Instant.ofEpochSecond(it)) }
                append("<programme start=\"$start\" stop=\"$stop\" channel=\"${xml(ch.s("epg_channel_id"))}\"><title lang=\"es\">${xml(p.title)}</title></programme>\n")
            }
        }
        append("</tv>\n")
    }

    private fun m3u(c: Call, user: JsonObject): String = buildString {
        val auth = "${user.s("username")}/${user.s("password")}"
        fun group(key: String, item: JsonObject) = data.list(key).firstOrNull { it.s("category_id") == item.s("category_id") }?.s("category_name")
        fun entry(name: String?, tvgId: String?, group: String?, url: String) =
            append("#EXTINF:-1 tvg-id=\"${tvgId.orEmpty()}\" tvg-name=\"$name\" tvg-logo=\"\" group-title=\"$group\",$name\n$url\n")
        append("#EXTM3U x-tvg-url=\"${c.base}/xmltv.php?username=${user.s("username")}&password=${user.s("password")}\"\n")
        val ext = if (c.param("output") == "m3u8" || c.param("output") == "hls") "m3u8" else "ts"
        live.forEach { entry(it.s("name"), it.s("epg_channel_id"), group("live_categories", it), "${c.base}/live/$auth/${it.s("stream_id")}.$ext") }
        vod.forEach { entry(it.s("name"), null, group("vod_categories", it), "${c.base}/movie/$auth/${it.s("stream_id")}.${it.s("container_extension")}") }
        series.forEach { s ->
            episodes(s).forEach { e -> entry("%s S%02dE%02d".format(s.s("name"), e.season, e.num), null, group("series_categories", s), "${c.base}/series/$auth/${e.id}.mkv") }
        }
    }

    /** /live|movie|series/{user}/{pass}/{id}.{ext}; a live HLS segment is {id}_{n}.ts. */
    private fun stream(c: Call) {
        val parts = c.path.split('/')
        if (parts.size != 5) return c.send(404)
        val (_, kind, user, pass, file) = parts
        if (account(user, pass) == null) return c.send(401)
        val id = file.substringBefore('.').substringBefore('_')
        val label = when (kind) {
            "live" -> live.firstOrNull { it.s("stream_id") == id }?.s("name")
            "movie" -> vod.firstOrNull { it.s("stream_id") == id }?.s("name")
            "series" -> series.firstNotNullOfOrNull { s -> episodes(s).firstOrNull { "${it.id}" == id }?.let { "${s.s("name")} ${it.season}x${it.num}" } }
            else -> null
        } ?: return c.send(404)
        val now = System.currentTimeMillis() / 4000
        if (kind == "live" && file.endsWith(".m3u8")) {
            // A rolling live playlist: no end tag, and the window moves on every four seconds.
            val segments = (now until now + 3).joinToString("") { "#EXTINF:4.0,\n${id}_$it.ts\n" }
            return c.text(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:$now\n$segments", "application/vnd.apple.mpegurl")
        }
        val segment = file.substringBefore('.').substringAfter('_', "").toLongOrNull() ?: if (kind == "live") now else 0
        c.send(200, MpegTs.make(label, segment), "video/mp2t")
    }

    private companion object {
        val clock: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        val xmltvTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss +0000").withZone(ZoneOffset.UTC)
        fun xml(text: String?) = text.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    }
}

/** A small MPEG transport stream: PAT, PMT (PID 0x100) and PES packets of one private data stream (PID 0x101) carrying a label. */
object MpegTs {
    /** [packets] PES packets of four-second segment [segment], with PTS counted from it. */
    fun make(label: String, segment: Long, packets: Int = 40): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(packet(0, 0, bytes(0) + section(0x00, bytes(0x00, 0x01, 0xE1, 0x00))))
        out.write(packet(0x100, 0, bytes(0) + section(0x02, bytes(0xFF, 0xFF, 0xF0, 0x00, 0x06, 0xE1, 0x01, 0xF0, 0x00))))
        for (k in 0 until packets) {
            val pts = (segment * 360_000 + k * 360_000L / packets) and 0x1FFFFFFFFL
            val text = "$label #$segment.$k".toByteArray().copyOf(170).map { if (it == 0.toByte()) 0x20 else it }.toByteArray()
            val header = bytes(0, 0, 1, 0xBD, 0, 178, 0x80, 0x80, 5, 0x21 or ((pts shr 29).toInt() and 0x0E), (pts shr 22).toInt() and 0xFF,
                ((pts shr 14).toInt() and 0xFE) or 1, (pts shr 7).toInt() and 0xFF, ((pts shl 1).toInt() and 0xFE) or 1)
            out.write(packet(0x101, k, header + text))
        }
        return out.toByteArray()
    }

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    /** A PSI section with id 1, closed by its CRC-32/MPEG-2. */
    private fun section(table: Int, body: ByteArray): ByteArray {
        val length = body.size + 9
        val head = bytes(table, 0xB0 or (length shr 8), length and 0xFF, 0x00, 0x01, 0xC1, 0x00, 0x00) + body
        var crc = -1
        for (b in head) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return head + bytes(crc ushr 24, (crc ushr 16) and 0xFF, (crc ushr 8) and 0xFF, crc and 0xFF)
    }

    /** One 188-byte packet that starts a unit, its payload padded with 0xFF. */
    private fun packet(pid: Int, counter: Int, payload: ByteArray) =
        bytes(0x47, 0x40 or (pid shr 8), pid and 0xFF, 0x10 or (counter and 0x0F)) + ByteArray(184) { payload.getOrElse(it) { 0xFF.toByte() } }
}
