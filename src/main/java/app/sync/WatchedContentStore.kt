/*
 * Keeps the user's saved movies and series as JSON arrays in a private preferences file and
 * exposes them as state flows. Both lists load once at construction, and any parse failure yields
 * an empty list instead of an exception. Each save or remove builds a new list, writes it in the
 * background and then publishes it to the flow, so collectors see the change at once. Entries stay
 * unique by id and are sorted by name after a save.
 */
package app.sync

import android.content.Context
import app.model.Movie
import app.model.Series
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class WatchedContentStore(context: Context) : StateHolder {
    private val prefs = context.getSharedPreferences("watched_content", Context.MODE_PRIVATE)
    /**
     * runCatching drops the whole list when one entry is bad: malformed JSON or a missing "id",
     * which makes getString throw, leaves the list empty.
     */
    private val movies =
        MutableStateFlow(
            runCatching {
                prefs.getString("movies", null)?.let { json ->
                    val arr =
                        org.json.JSONArray(
                            json,
                        )
                    (0..<arr.length()).map { i -> parseMovie(arr.getJSONObject(i)) }
                }.orEmpty()
            }.getOrDefault(emptyList()),
        )
    /**
     * Loaded the same way as movies, from the "series" key.
     */
    private val seriesList =
        MutableStateFlow(
            runCatching {
                prefs.getString("series", null)?.let { json ->
                    val arr =
                        org.json.JSONArray(
                            json,
                        )
                    (0..<arr.length()).map { i -> parseSeries(arr.getJSONObject(i)) }
                }.orEmpty()
            }.getOrDefault(emptyList()),
        )

    /**
     * Read-only views; only the save, remove and clear methods below change them.
     */
    override val moviesState: StateFlow<List<Movie>> = movies.asStateFlow()
    override val seriesState: StateFlow<List<Series>> =
        seriesList.asStateFlow()

    override fun isGridView(): Boolean = prefs.getBoolean("grid_view", false)

    override fun setGridView(value: Boolean) = prefs.edit().putBoolean("grid_view", value).apply()

    /**
     * Replacing by id keeps one entry per id: a movie already present loses its old copy, the new
     * one is appended, and the name sort puts it in place. For example, a ("Zed") and b ("Alf")
     * with a saved again as ("Bee") gives [Alf, Bee].
     */
    override fun saveMovie(movie: Movie) {
        val updated =
            movies.value
                .filter { it.id != movie.id } + movie
        saveMovies(updated.sortedBy { it.name })
    }

    /**
     * Keeps the current order and writes back even when no id matches.
     */
    override fun removeMovie(movieId: String) {
        saveMovies(
            movies.value.filter {
                it.id != movieId
            },
        )
    }

    /**
     * apply() writes to disk in the background while the flow updates right away, so the stored
     * JSON and the flow hold the same list.
     */
    private fun saveMovies(list: List<Movie>) {
        prefs
            .edit()
            .putString(
                "movies",
                JSONArray(
                    list
                        .map {
                            it.toJson()
                        },
                ).toString(),
            ).apply()
        movies.value = list
    }

    /**
     * Same replace-by-id and sort-by-name rule as saveMovie.
     */
    override fun saveSeries(series: Series) {
        val updated =
            seriesList.value.filter { it.id != series.id } + series
        saveSeriesList(updated.sortedBy { it.name })
    }

    override fun removeSeriesById(seriesId: String) {
        saveSeriesList(
            seriesList.value.filter {
                it.id != seriesId
            },
        )
    }

    private fun saveSeriesList(list: List<Series>) {
        prefs
            .edit()
            .putString(
                "series",
                JSONArray(
                    list
                        .map {
                            it.toJson()
                        },
                ).toString(),
            ).apply()
        seriesList.value = list
    }

    /**
     * Removes both lists in one edit but leaves the grid view flag.
     */
    override fun clear() {
        prefs.edit().remove("movies").remove("series").apply()
        movies.value = emptyList()
        seriesList.value = emptyList()
    }

    private companion object {
        /**
         * Returns null for an absent key or a JSON null, where optDouble alone would give NaN.
         */
        @Suppress("PrivatePropertyName") private fun JSONObject.optDoubleOrNull(key: String): Double? =
            if (has(
                    key,
                ) &&
                !isNull(
                    key,
                )
            ) {
                optDouble(
                    key,
                )
            } else {
                null
            }

        /**
         * optInt alone would give 0 for a missing key, hiding whether a count was ever stored.
         */
        @Suppress("PrivatePropertyName") private fun JSONObject.optIntOrNull(key: String): Int? =
            if (has(
                    key,
                ) &&
                !isNull(
                    key,
                )
            ) {
                optInt(
                    key,
                )
            } else {
                null
            }

        /**
         * Only "id" is required; text fields default to empty, and a blank filmaffinityId or
         * overview is read back as null.
         */
        fun parseMovie(o: JSONObject): Movie =
            Movie(
                id = o.getString("id"),
                name = o.optString("name", ""),
                categoryId = o.optString("categoryId", ""),
                posterUrl = o.optString("posterUrl", ""),
                streamUrl = o.optString("streamUrl", ""),
                rating = o.optString("rating", ""),
                year = o.optString("year", ""),
                tmdbRating = o.optDoubleOrNull("tmdbRating"),
                filmaffinityId = o.optString("filmaffinityId").takeIf { it.isNotBlank() },
                filmaffinityRating = o.optDoubleOrNull("filmaffinityRating"),
                filmaffinityVotes = o.optIntOrNull("filmaffinityVotes"),
                overview = o.optString("overview").takeIf { it.isNotBlank() },
            )

        /**
         * Same rules as parseMovie; series have no streamUrl but add season and episode counts,
         * read as nullable ints.
         */
        fun parseSeries(o: JSONObject): Series =
            Series(
                id = o.getString("id"),
                name = o.optString("name", ""),
                categoryId = o.optString("categoryId", ""),
                posterUrl = o.optString("posterUrl", ""),
                rating = o.optString("rating", ""),
                year = o.optString("year", ""),
                tmdbRating = o.optDoubleOrNull("tmdbRating"),
                filmaffinityId = o.optString("filmaffinityId").takeIf { it.isNotBlank() },
                filmaffinityRating = o.optDoubleOrNull("filmaffinityRating"),
                filmaffinityVotes = o.optIntOrNull("filmaffinityVotes"),
                overview = o.optString("overview").takeIf { it.isNotBlank() },
                seasonCount = o.optIntOrNull("seasonCount"),
                episodeCount = o.optIntOrNull("episodeCount"),
                lastSeason = o.optIntOrNull("lastSeason"),
            )

        /** The keys parseMovie reads; null optional fields are left out, so they load back as null. */
        fun Movie.toJson(): JSONObject = JSONObject().apply {
            put("id", id); put("name", name); put("categoryId", categoryId); put("posterUrl", posterUrl)
            put("streamUrl", streamUrl); put("rating", rating); put("year", year)
            tmdbRating?.let { put("tmdbRating", it) }; filmaffinityId?.let { put("filmaffinityId", it) }
            filmaffinityRating?.let { put("filmaffinityRating", it) }; filmaffinityVotes?.let { put("filmaffinityVotes", it) }
            overview?.let { put("overview", it) }
        }

        /** The keys parseSeries reads. */
        fun Series.toJson(): JSONObject = JSONObject().apply {
            put("id", id); put("name", name); put("categoryId", categoryId); put("posterUrl", posterUrl)
            put("rating", rating); put("year", year)
            tmdbRating?.let { put("tmdbRating", it) }; filmaffinityId?.let { put("filmaffinityId", it) }
            filmaffinityRating?.let { put("filmaffinityRating", it) }; filmaffinityVotes?.let { put("filmaffinityVotes", it) }
            // A null season or episode count is left out and loads back as null.
            overview?.let { put("overview", it) }; seasonCount?.let { put("seasonCount", it) }
            episodeCount?.let { put("episodeCount", it) }; lastSeason?.let { put("lastSeason", it) }
        }
    }
}
