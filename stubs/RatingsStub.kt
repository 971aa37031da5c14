/*
 * Answers only from the fixed list of titles it was given. Search keeps each title whose title or
 * original title holds every query word, and the year too when one is given. The other lookups
 * return the first matching title, or a 404 when none matches.
 */
package stubs

import kotlinx.serialization.json.*

/*
 * Stand-in for the ratings API (FilmAffinity scores, professional reviews, IMDb ratings) under
 * /ratings: api/v1/search?q&year, api/v1/content/{id}/pro-reviews and api/v1/imdb (by imdb_id,
 * media_id, or title with year and original_title). Titles come from data/ratings.json.
 */
class RatingsStub(private val titles: List<JsonObject>) {
    private val notFound get() = Reject(404, obj("error" to "not found"))

    fun handle(c: Call) {
        val reviews = Regex("/api/v1/content/([^/]+)/pro-reviews").matchEntire(c.path)
        when {
            c.path == "/api/v1/search" -> {
                val query = c.param("q") ?: throw Reject(400, obj("error" to "q is required"))
                val year = c.param("year")
                c.json(200, js(titles.filter { matches(query, it.s("title"), it.s("original_title")) && (year == null || it.s("year") == year) }.map {
                    obj("id" to it.s("fa_id"), "type" to it.s("type"), "title" to it.s("title"), "year" to it.s("year"), "rating" to it.d("rating"), "votes" to it.i("votes"))
                }))
            }
            reviews != null -> {
                val t = titles.firstOrNull { it.s("fa_id") == reviews.groupValues[1] } ?: throw notFound
                val (positive, neutral, negative) = t["reviews"]!!.jsonArray.map { it.str!!.toInt() }
                val total = positive + neutral + negative
                c.json(200, obj(
                    "positive" to positive, "neutral" to neutral, "negative" to negative, "total" to total,
                    "critic_score" to if (total == 0) null else (positive * 100 + neutral * 50) / total,
                ))
            }
            c.path == "/api/v1/imdb" -> {
                val imdbId = c.param("imdb_id")
                val mediaId = c.param("media_id")
                val names = listOfNotNull(c.param("title"), c.param("original_title")).map(::fold)
                val year = c.param("year")
                val t = titles.firstOrNull {
                    when {
                        imdbId != null -> it.s("imdb_id") == imdbId
                        mediaId != null -> it.s("fa_id") == mediaId
                        else -> (fold(it.s("title").orEmpty()) in names || fold(it.s("original_title").orEmpty()) in names) && (year == null || it.s("year") == year)
                    }
                } ?: throw notFound
                c.json(200, obj("imdbId" to t.s("imdb_id"), "imdbRating" to t.d("imdb_rating"), "imdbVotes" to t.i("imdb_votes"), "imdbPopularity" to t.i("imdb_popularity")))
            }
            else -> throw notFound
        }
    }
}
