/*
 * Keeps favorite movies and favorite series as JSON arrays in SharedPreferences and mirrors each
 * list in a MutableStateFlow that is loaded from storage when the object is built. Each list
 * change copies the current flow value, edits the copy, writes it with saveMovies or saveSeries
 * and then publishes it, so the flows and the next load agree on content and order. Three Boolean
 * preferences are read and written directly, without any flow. A stored entry that fails to parse
 * makes its whole list load as empty.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.model.Movie
import app.model.Series
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class FavoritesRepository(context: Context) : CatalogSettingsStore {

    /**
     * Must stay declared above the flows, because property initializers run in order and
     * loadMovies and loadSeries read prefs while the flows are created.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("radiovision_movie_series_favorites", Context.MODE_PRIVATE)
    val moviesFlow = MutableStateFlow(loadMovies())
    val seriesFlow = MutableStateFlow(loadSeries())
    val moviesStateFlow = moviesFlow.asStateFlow()
    val seriesStateFlow = seriesFlow.asStateFlow()

    override fun observeSettings(): StateFlow<List<Movie>> = moviesStateFlow
    override fun observeAccount(): StateFlow<List<Series>> = seriesStateFlow

    override fun isPremium(): Boolean {
        // Defaults to false when the key was never written; setNotificationsEnabled writes the
        // same key.
        return prefs.getBoolean("fav_channels_grid_view", false)
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("fav_channels_grid_view", enabled).apply()
    }

    override fun hasFlag(movieId: String): Boolean {
        // Checks only the in-memory movie list, not storage.
        return moviesFlow.value.any { it.id == movieId }
    }

    override fun isSyncEnabled(): Boolean {
        return prefs.getBoolean("fav_movies_grid_view", false)
    }

    override fun setSyncEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("fav_movies_grid_view", enabled).apply()
    }

    override fun saveAccount(movie: Movie) {
        // Copying leaves the list already published in the flow untouched, and assigning a new
        // list lets StateFlow emit, since it skips a value equal to the current one.
        val current = ArrayList(moviesFlow.value)
        val idx = current.indexOfFirst { it.id == movie.id }
        // Toggles by id: an existing entry is removed, otherwise the movie is appended, so
        // favorites keep the order they were added in, and two calls with the same id restore the
        // list.
        if (idx >= 0) {
            current.removeAt(idx)
        } else {
            current.add(movie)
        }
        saveMovies(current)
        moviesFlow.value = current
    }

    override fun setHiddenItems(ids: ArrayList<String>) {
        val current = moviesFlow.value
        val map = current.associateBy { it.id }
        // Favorites [a, b, c] with ids [c, a, z] give [c, a]: unknown ids are skipped, favorites
        // missing from ids are dropped, and a repeated id yields that entry twice.
        val reordered = ids.mapNotNullTo(ArrayList()) { map[it] }
        saveMovies(reordered)
        moviesFlow.value = reordered
    }

    override fun isLoggedIn(): Boolean {
        return prefs.getBoolean("fav_series_grid_view", false)
    }

    override fun setAutoplay(enabled: Boolean) {
        prefs.edit().putBoolean("fav_series_grid_view", enabled).apply()
    }

    override fun isFlagSet(seriesId: String): Boolean {
        return seriesFlow.value.any { it.id == seriesId }
    }

    override fun setProfile(series: Series) {
        val current = ArrayList(seriesFlow.value)
        // Same add-or-remove toggle as saveAccount, applied to series.
        val idx = current.indexOfFirst { it.id == series.id }
        if (idx >= 0) {
            current.removeAt(idx)
        } else {
            current.add(series)
        }
        saveSeries(current)
        seriesFlow.value = current
    }

    override fun setFavorites(ids: ArrayList<String>) {
        val current = seriesFlow.value
        val map = current.associateBy { it.id }
        // Same reordering and filtering as setHiddenItems, applied to series.
        val reordered = ids.mapNotNullTo(ArrayList()) { map[it] }
        saveSeries(reordered)
        seriesFlow.value = reordered
    }

    private fun loadMovies(): List<Movie> {
        val raw = prefs.getString("fav_movies", "[]") ?: "[]"
        // A missing key reads as an empty array, but an entry without id or name, or with a
        // non-integer filmaffinityVotes, throws and discards the whole list rather than that
        // entry.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // optDouble gives NaN for an absent key and optString gives an empty string, and
                // both are mapped to null, so an empty overview also loads as null.
                Movie(
                    id = o.getString("id"),
                    name = o.getString("name"),
                    categoryId = o.optString("categoryId", ""),
                    posterUrl = o.optString("posterUrl", ""),
                    streamUrl = o.optString("streamUrl", ""),
                    rating = o.optString("rating", ""),
                    year = o.optString("year", ""),
                    tmdbRating = o.optDouble("tmdbRating").let { d -> if (d.isNaN()) null else d },
                    filmaffinityId = o.optString("filmaffinityId").ifEmpty { null },
                    filmaffinityRating = o.optDouble("filmaffinityRating").let { d -> if (d.isNaN()) null else d },
                    filmaffinityVotes = if (o.has("filmaffinityVotes")) o.getInt("filmaffinityVotes") else null,
                    overview = o.optString("overview").ifEmpty { null },
                )
            }
        } catch (_: Exception) { emptyList() }
    }

    /**
     * Writes only to storage and does not change moviesFlow. Null optional fields are left out,
     * and loadMovies reads them back as null.
     */
    fun saveMovies(list: ArrayList<Movie>) {
        val arr = JSONArray()
        list.forEach {
            val o = JSONObject()
            o.put("id", it.id)
            o.put("name", it.name)
            o.put("categoryId", it.categoryId)
            o.put("posterUrl", it.posterUrl)
            o.put("streamUrl", it.streamUrl)
            o.put("rating", it.rating)
            o.put("year", it.year)
            it.tmdbRating?.let { v -> o.put("tmdbRating", v) }
            it.filmaffinityId?.let { v -> o.put("filmaffinityId", v) }
            it.filmaffinityRating?.let { v -> o.put("filmaffinityRating", v) }
            it.filmaffinityVotes?.let { v -> o.put("filmaffinityVotes", v) }
            it.overview?.let { v -> o.put("overview", v) }
            arr.put(o)
        }
        prefs.edit().putString("fav_movies", arr.toString()).apply()
    }

    private fun loadSeries(): List<Series> {
        val raw = prefs.getString("fav_series", "[]") ?: "[]"
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                Series(
                    id = o.getString("id"),
                    name = o.getString("name"),
                    categoryId = o.optString("categoryId", ""),
                    posterUrl = o.optString("posterUrl", ""),
                    rating = o.optString("rating", ""),
                    year = o.optString("year", ""),
                    tmdbRating = o.optDouble("tmdbRating").let { d -> if (d.isNaN()) null else d },
                    filmaffinityRating = o.optDouble("filmaffinityRating").let { d -> if (d.isNaN()) null else d },
                    overview = o.optString("overview").ifEmpty { null },
                    seasonCount = if (o.has("seasonCount")) o.getInt("seasonCount") else null,
                    episodeCount = if (o.has("episodeCount")) o.getInt("episodeCount") else null,
                    lastSeason = if (o.has("lastSeason")) o.getInt("lastSeason") else null,
                )
            }
        } catch (_: Exception) { emptyList() }
    }

    /**
     * Mirrors saveMovies for series and likewise leaves seriesFlow unchanged.
     */
    fun saveSeries(list: ArrayList<Series>) {
        val arr = JSONArray()
        list.forEach {
            val o = JSONObject()
            o.put("id", it.id)
            o.put("name", it.name)
            o.put("categoryId", it.categoryId)
            o.put("posterUrl", it.posterUrl)
            o.put("rating", it.rating)
            o.put("year", it.year)
            it.tmdbRating?.let { v -> o.put("tmdbRating", v) }
            it.filmaffinityRating?.let { v -> o.put("filmaffinityRating", v) }
            it.overview?.let { v -> o.put("overview", v) }
            it.seasonCount?.let { v -> o.put("seasonCount", v) }
            it.episodeCount?.let { v -> o.put("episodeCount", v) }
            it.lastSeason?.let { v -> o.put("lastSeason", v) }
            arr.put(o)
        }
        prefs.edit().putString("fav_series", arr.toString()).apply()
    }

    companion object {
        // Builds "<profileId>:<title>" keeping only letters, digits, '-' and '_' from the title
        fun makeKey(profileId: String, canonicalTitle: String): String {
            // Profile "p1" and title "Star Wars: IV" give "p1:StarWarsIV". Letters from any script
            // are kept, and an empty or all-punctuation title gives "p1:".
            val sanitized = canonicalTitle
                .filter { ch -> ch.isLetterOrDigit() || ch == '-' || ch == '_' }
            return "$profileId:$sanitized"
        }
    }
}
