/*
 * handle trims slashes and the .json suffix, then splits the path into route, type and id. Fewer
 * than three segments, an unknown route, or a catalogue other than top throws a 404 Reject. meta
 * looks the id up among the same type's titles.
 */
package stubs

import kotlinx.serialization.json.*

/*
 * Stand-in for Cinemeta (the Stremio catalogue) under /cinemeta: catalog/{type}/{id}[/{extra}].json
 * (catalogue "top" by popularity, extra genre=…&skip=…, 50 a page) and meta/{type}/{id}.json.
 * Built from the titles of data/tmdb.json that have an IMDb id: movie is TMDB's movies, series its tv.
 */
class CinemetaStub(private val tmdb: JsonObject) {
    private val notFound get() = Reject(404, obj("err" to "not found"))

    private fun titles(type: String) = when (type) {
        "movie" -> tmdb.list("movies")
        "series" -> tmdb.list("tv")
        else -> emptyList()
    }.filter { it.s("imdb_id") != null }

    private fun genres(type: String, t: JsonObject): List<String> {
        val names = tmdb["genres"]!!.jsonObject[if (type == "movie") "movie" else "tv"]!!.jsonArray.map { it.jsonObject }
        return t["genre_ids"]!!.jsonArray.mapNotNull { g -> names.firstOrNull { it.s("id") == g.str }?.s("name") }
    }

    fun handle(c: Call) {
        val p = c.path.trim('/').removeSuffix(".json").split('/')
        if (p.size < 3) throw notFound
        val (route, type, id) = p
        when (route) {
            "catalog" -> {
                val extra = p.getOrNull(3).orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
                if (id != "top") throw notFound
                val list = titles(type).filter { t -> extra["genre"]?.let { it in genres(type, t) } ?: true }.sortedByDescending { it.d("popularity") }
                c.json(200, obj("metas" to list.drop(extra["skip"]?.toIntOrNull() ?: 0).take(50).map { short(type, it) }))
            }
            "meta" -> c.json(200, obj("meta" to full(type, titles(type).firstOrNull { it.s("imdb_id") == id } ?: throw notFound)))
            else -> throw notFound
        }
    }

    private fun short(type: String, t: JsonObject) = obj(
        "id" to t.s("imdb_id"), "imdb_id" to t.s("imdb_id"), "type" to type, "name" to (t.s("title") ?: t.s("name")),
        "releaseInfo" to (t.s("release_date") ?: t.s("first_air_date"))?.take(4), "imdbRating" to t.s("vote_average"),
        "genres" to genres(type, t),
    )

    private fun full(type: String, t: JsonObject): JsonObject {
        val credits = tmdb.list("people").flatMap { p ->
            p.list("credits").filter { it.i("id") == t.i("id") && (it.s("media_type") == "movie") == (type == "movie") }.map { p.s("name") to it }
        }
        val imdb = t.s("imdb_id")
        val videos = t["seasons"]?.jsonArray.orEmpty().flatMapIndexed { i, n ->
            (1..n.str!!.toInt()).map { e -> obj("id" to "$imdb:${i + 1}:$e", "title" to "Episodio $e", "season" to i + 1, "episode" to e) }
        }
        return short(type, t).merge(mapOf(
            "description" to t.s("overview"), "year" to (t.s("release_date") ?: t.s("first_air_date"))?.take(4),
            "runtime" to t.s("runtime")?.let { "$it min" },
            "cast" to credits.filter { "character" in it.second }.map { it.first },
            "director" to credits.filter { it.second.s("job") == "Director" }.map { it.first },
            "trailers" to t.list("videos").map { obj("source" to it.s("key"), "type" to it.s("type")) },
            "videos" to videos,
        ))
    }
}
