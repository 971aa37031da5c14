/*
 * handle splits the path after /tmdb and picks the answer by its first segment; list answers go
 * through page, single titles through title, and credits are gathered by scanning each person's
 * own credit list, so one person entry feeds both a title's credits and that person's combined
 * credits.
 */
package stubs

import kotlinx.serialization.json.*
import kotlin.math.max

/*
 * Stand-in for the TMDB v3 API under /tmdb: search (movie, tv, person), movie and tv details with
 * credits, videos, recommendations, external ids and alternative titles, find by IMDb id, discover,
 * genre lists and a person's combined credits. Titles, genres and people come from data/tmdb.json;
 * searches, filters, sorting, paging, credits and recommendations are worked out per request.
 */
class TmdbStub(data: JsonObject) {
    private val titles = mapOf("movie" to data.list("movies"), "tv" to data.list("tv"))
    private val genres = data["genres"]!!.jsonObject
    private val people = data.list("people")

    fun handle(c: Call) {
        val p = c.path.trim('/').split('/')
        val media = p.getOrNull(1)
        c.json(200, when {
            p[0] == "search" && media == "person" -> page(c, people.filter { matches(c.param("query").orEmpty(), it.s("name")) }
                .sortedByDescending { it.d("popularity") }.map { it.without("credits") })
            p[0] == "search" && media in titles -> {
                val year = c.param(if (media == "tv") "first_air_date_year" else "year")
                page(c, titles[media]!!.filter {
                    matches(c.param("query").orEmpty(), it.s("title") ?: it.s("name"), it.s("original_title") ?: it.s("original_name")) &&
                        (year == null || date(it).startsWith(year))
                }.sortedByDescending { it.d("popularity") }.map(::item))
            }
            p[0] == "discover" && media in titles -> page(c, discover(c, titles[media]!!).map(::item))
            p[0] == "genre" && media in titles && p.getOrNull(2) == "list" -> obj("genres" to genres[media])
            // The external_source query parameter is not read and the id is matched only against
            // the titles' imdb_id, so person_results is always empty; TMDB requires
            // external_source and can also return people found by IMDb id.
            p[0] == "find" && media != null -> {
                val found = { m: String -> titles[m]!!.filter { it.s("imdb_id") == media }.map(::item) }
                obj("movie_results" to found("movie"), "tv_results" to found("tv"), "person_results" to emptyList<Any>())
            }
            p[0] == "person" && p.getOrNull(2) == "combined_credits" -> {
                val person = people.firstOrNull { it.s("id") == media } ?: throw notFound
                val credits = person.list("credits").mapNotNull { cr ->
                    byId(cr.s("media_type")!!, cr.s("id"))?.let { item(it).merge(cr.without("id").toMap()) }
                }
                obj("id" to person.i("id"), "cast" to credits.filter { "character" in it }, "crew" to credits.filter { "job" in it })
            }
            p[0] in titles -> title(p[0], byId(p[0], media) ?: throw notFound, p.getOrNull(2))
            else -> throw notFound
        })
    }

    private val notFound get() = Reject(404, obj("success" to false, "status_code" to 34, "status_message" to "The resource you requested could not be found."))

    private fun byId(media: String, id: String?) = titles[media]?.firstOrNull { it.s("id") == id }
    private fun date(t: JsonObject) = t.s("release_date") ?: t.s("first_air_date").orEmpty()
    private fun media(t: JsonObject) = if ("title" in t) "movie" else "tv"

    /** A title as list results show it. */
    private fun item(t: JsonObject) = t.without("runtime", "imdb_id", "alt_titles", "videos", "seasons", "ratings").merge(mapOf("media_type" to media(t)))

    /** Twenty results a page, as TMDB pages them. */
    private fun page(c: Call, results: List<JsonElement>): JsonObject {
        val page = c.param("page")?.toIntOrNull() ?: 1
        return obj(
            "page" to page, "results" to results.drop((page - 1) * 20).take(20),
            "total_pages" to max(1, (results.size + 19) / 20), "total_results" to results.size,
        )
    }

    /** with_genres (comma means all of them) and sort_by=field.asc|desc, by popularity when not given. */
    private fun discover(c: Call, list: List<JsonObject>): List<JsonObject> {
        val wanted = c.param("with_genres")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        val (field, dir) = (c.param("sort_by") ?: "popularity.desc").split('.').let { it[0] to it.getOrNull(1) }
        val key = { t: JsonObject -> (if (field.endsWith("release_date") || field == "first_air_date") date(t) else t.s(field)).orEmpty() }
        val sorted = list.filter { t -> wanted.all { g -> t["genre_ids"]!!.jsonArray.any { it.str == g } } }
            .sortedWith(compareBy<JsonObject>({ key(it).toDoubleOrNull() ?: key(it) }))
        return if (dir == "desc") sorted.reversed() else sorted
    }

    private fun title(media: String, t: JsonObject, part: String?): JsonObject {
        val id = t.i("id")
        return when (part) {
            null -> {
                val names = genres[media]!!.jsonArray.map { it.jsonObject }
                val details = t.without("alt_titles", "videos", "seasons", "genre_ids", "ratings").merge(mapOf(
                    "genres" to t["genre_ids"]!!.jsonArray.mapNotNull { g -> names.firstOrNull { it.s("id") == g.str } },
                ))
                if (media == "movie") details else {
                    val seasons = t["seasons"]!!.jsonArray.map { it.str!!.toInt() }
                    details.merge(mapOf(
                        "number_of_seasons" to seasons.size, "number_of_episodes" to seasons.sum(), "episode_run_time" to listOf(t.i("runtime")),
                        "seasons" to seasons.mapIndexed { i, n -> obj("season_number" to i + 1, "episode_count" to n, "name" to "Temporada ${i + 1}") },
                    ))
                }
            }
            "credits" -> {
                val roles = people.flatMap { person ->
                    person.list("credits").filter { it.s("media_type") == media && it.i("id") == id }
                        .map { person.without("credits", "popularity").merge(it.without("id", "media_type").toMap()) }
                }
                obj("id" to id, "cast" to roles.filter { "character" in it }, "crew" to roles.filter { "job" in it })
            }
            "videos" -> obj("id" to id, "results" to t.list("videos"))
            "external_ids" -> obj("id" to id, "imdb_id" to t.s("imdb_id"))
            "content_ratings" -> obj("id" to id, "results" to (t["ratings"] as? JsonObject).orEmpty().map { (country, rating) -> obj("iso_3166_1" to country, "rating" to rating) })
            "alternative_titles" -> obj(
                "id" to id,
                (if (media == "movie") "titles" else "results") to (t["alt_titles"] as? JsonArray).orEmpty().map { obj("iso_3166_1" to "US", "title" to it.str, "type" to "") },
            )
            "recommendations" -> {
                val mine = t["genre_ids"]!!.jsonArray.map { it.str }.toSet()
                val shared = { o: JsonObject -> o["genre_ids"]!!.jsonArray.count { it.str in mine } }
                val results = titles[media]!!.filter { it.i("id") != id && shared(it) > 0 }
                    .sortedWith(compareByDescending<JsonObject> { shared(it) }.thenByDescending { it.d("popularity") })
                obj("page" to 1, "results" to results.map(::item), "total_pages" to 1, "total_results" to results.size)
            }
            else -> throw notFound
        }
    }
}
