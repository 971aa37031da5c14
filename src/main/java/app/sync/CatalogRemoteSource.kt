package app.sync

import app.model.CastMember
import app.model.Movie
import app.model.MovieDetail
import app.model.VodCategory
import app.remote.dto.ImdbRatingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import search.normalizeMatchKey

/**
 * The movie repository. Its suspend members are called from Kotlin as suspend functions.
 */
interface CatalogRemoteSource {
    /** The movies of the home, which its hero ranks with the series. */
    suspend fun loadMovies(): List<Movie> = homeFlow().first()

    /** The series the hero ranks; a repository of movies holds none, applySpanPrefs adds the catalogue's. */
    suspend fun loadSeries(): List<Movie> = emptyList()

    /**
     * The hero's titles of one type ("movies" or "series") over the user's catalogue: series span the
     * series repository too, each in the movie shape the hero takes; movies stand as given.
     */
    suspend fun applySpanPrefs(repository: DataRepository, list: List<Movie>, type: String): List<Movie> =
        if (type != "series") list
        else list + repository.getAllSeries(null).first().map {
            Movie(it.id, it.name, it.categoryId, it.posterUrl, "", it.rating, it.year, it.tmdbRating, it.filmaffinityId, it.filmaffinityRating)
        }

    /**
     * The movies of one category; a null category id selects every movie.
     */
    fun getAllMovies(categoryId: String?): Flow<List<Movie>>

    fun catalogFlow(catalogId: String): Flow<List<Movie>>

    fun homeFlow(): Flow<List<Movie>>

    suspend fun getMovieCategories(): List<VodCategory>

    suspend fun loadMeta(movie: Movie): Movie

    /**
     * The ratings service's IMDb rating of a title that is not a Filmaffinity one, looked up by its IMDb id, else by
     * its title, year and original title (MovieLoadJob.searchSecondarySource); null when none is found.
     */
    suspend fun searchRemote(title: String, year: String, imdbId: String?, originalTitle: String?): ImdbRatingDto?

    /** The movie's director, as its page shows it under "Dirección"; null when none is known. */
    suspend fun addItem(movie: Movie): String?

    /** The movie's cast for its page. */
    suspend fun removeItem(movie: Movie): List<CastMember>

    suspend fun syncItems(movie: Movie, items: List<String>): List<Movie>

    /** One page of the movies whose title holds the query's search tokens. */
    suspend fun searchMovies(query: String, page: Int, pageSize: Int): SearchPage<Movie> {
        val key = normalizeMatchKey(query)
        val matches = getAllMovies(null).first().filter { normalizeMatchKey(it.name).contains(key) }
        return SearchPage(matches.drop(page * pageSize).take(pageSize))
    }

    /** How a movie's stored detail reads: there, missing, or failed to load. */
    sealed interface RoomResult {
        data object Success : RoomResult
        data object Incomplete : RoomResult
        data object Error : RoomResult
    }

    /** Loads movie [id]'s detail into the store; [tappedId] is the catalogue entry tapped, when there is one. */
    suspend fun loadFromRoom(id: String, tappedId: String?): RoomResult = RoomResult.Incomplete

    /** Movie [id]'s stored detail, or null. */
    suspend fun getMovieDetailFromCache(id: String, tappedId: String?): MovieDetail? = null
}
