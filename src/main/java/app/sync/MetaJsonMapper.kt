/*
 * Turns a Movie or a Series into a JSONObject through the ValueCallback interface, with the choice
 * fixed by the kind given at construction: 0 means movie and any other value means series. Both
 * shapes write the same core keys, and the series adds its season and episode counts. Optional
 * values are added only when non-null, so absent ones are left out of the object rather than
 * written as JSON null.
 */
package app.sync

import app.callback.ValueCallback
import app.model.Movie
import app.model.Series
import org.json.JSONObject

class MetaJsonMapper(private val owner: MetaSerializer, private val kind: Int) : ValueCallback {
    /**
     * The argument must match kind; a Series passed with kind 0 fails with a ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> movieToJson(o as Movie)
        else -> seriesToJson(o as Series)
    }

    private fun movieToJson(movie: Movie): JSONObject {
        val json = JSONObject()
        // org.json's put removes a key when given null, so a null core value leaves that key out.
        json.put("id", movie.id)
        json.put("name", movie.name)
        json.put("categoryId", movie.categoryId)
        json.put("posterUrl", movie.posterUrl)
        json.put("streamUrl", movie.streamUrl)
        json.put("rating", movie.rating)
        json.put("year", movie.year)
        // Ratings are converted to Double and votes to Int so these keys hold JSON numbers.
        movie.tmdbRating?.let { json.put("tmdbRating", it.toDouble()) }
        movie.filmaffinityId?.let { json.put("filmaffinityId", it) }
        movie.filmaffinityRating?.let { json.put("filmaffinityRating", it.toDouble()) }
        movie.filmaffinityVotes?.let { json.put("filmaffinityVotes", it.toInt()) }
        movie.overview?.let { json.put("overview", it) }
        return json
    }

    private fun seriesToJson(series: Series): JSONObject {
        val json = JSONObject()
        json.put("id", series.id)
        json.put("name", series.name)
        json.put("categoryId", series.categoryId)
        json.put("posterUrl", series.posterUrl)
        json.put("rating", series.rating)
        json.put("year", series.year)
        series.tmdbRating?.let { json.put("tmdbRating", it.toDouble()) }
        series.filmaffinityId?.let { json.put("filmaffinityId", it) }
        series.filmaffinityRating?.let { json.put("filmaffinityRating", it.toDouble()) }
        series.filmaffinityVotes?.let { json.put("filmaffinityVotes", it.toInt()) }
        series.overview?.let { json.put("overview", it) }
        series.seasonCount?.let { json.put("seasonCount", it.toInt()) }
        series.episodeCount?.let { json.put("episodeCount", it.toInt()) }
        series.lastSeason?.let { json.put("lastSeason", it.toInt()) }
        return json
    }
}
