/*
 * Routes catalog calls to per-source providers held in a SourceCollection, while itself acting as
 * one CatalogRemoteSource. Calls that carry a Movie go to the provider for that movie's sourceId,
 * or fall back to a default provider. List, search and id-based detail calls go straight to the
 * default provider. Without a default provider, list calls give empty results and search and cache
 * calls give null, while per-movie calls throw.
 */
package app.sync

import app.model.CastMember
import app.model.Movie
import app.model.MovieDetail
import app.model.VodCategory
import app.remote.dto.ImdbRatingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AggregatingMovieRepository(
    private val registry: SourceCollection
) : CatalogRemoteSource {

    /**
     * Tries the movie's own source first, then the default provider. Only when both give nothing
     * does it throw IllegalStateException, so each per-movie method below can fail that way.
     */
    private fun providerFor(movie: Movie): CatalogRemoteSource =
        registry.findBySourceId(movie.sourceId)?.getVodTracker()
            ?: defaultProvider()
            ?: throw IllegalStateException("AggregatingMovieRepository: no hay proveedor de películas")

    /**
     * The default is the tracker of the first source in withStreamUrl(). It is null when that list
     * is empty or that source gives no tracker.
     */
    private fun defaultProvider(): CatalogRemoteSource? =
        registry.withStreamUrl().firstOrNull()?.getVodTracker()

    /**
     * List-level calls always use the default provider. With no source that has a stream URL they
     * give an empty list.
     */
    override fun getAllMovies(categoryId: String?): Flow<List<Movie>> =
        defaultProvider()?.getAllMovies(categoryId) ?: flowOf(emptyList())

    override fun catalogFlow(catalogId: String): Flow<List<Movie>> =
        defaultProvider()?.catalogFlow(catalogId) ?: flowOf(emptyList())

    override fun homeFlow(): Flow<List<Movie>> = defaultProvider()?.homeFlow() ?: flowOf(emptyList())

    override suspend fun getMovieCategories(): List<VodCategory> =
        defaultProvider()?.getMovieCategories() ?: emptyList()

    /** Returns null when no source has a stream URL. */
    override suspend fun searchRemote(
        title: String,
        year: String,
        imdbId: String?,
        originalTitle: String?
    ): ImdbRatingDto? =
        defaultProvider()?.searchRemote(title, year, imdbId, originalTitle)

    override suspend fun addItem(movie: Movie): String? = providerFor(movie).addItem(movie)

    override suspend fun removeItem(movie: Movie): List<CastMember> = providerFor(movie).removeItem(movie)

    override suspend fun loadMeta(movie: Movie): Movie =
        providerFor(movie).loadMeta(movie)

    /**
     * Each result is copied with the input movie's sourceId, so later per-movie calls on those
     * results resolve to the same provider as the input movie.
     */
    override suspend fun syncItems(movie: Movie, catalogIds: List<String>): List<Movie> =
        providerFor(movie).syncItems(movie, catalogIds).map { it.copy(sourceId = movie.sourceId) }

    /** A movie's detail goes by its id alone, so it is asked of the default provider. */
    override suspend fun loadFromRoom(id: String, tappedId: String?): CatalogRemoteSource.RoomResult =
        defaultProvider()?.loadFromRoom(id, tappedId) ?: CatalogRemoteSource.RoomResult.Incomplete

    /**
     * Like loadFromRoom this ignores sourceId, and it returns null when there is no default
     * provider.
     */
    override suspend fun getMovieDetailFromCache(id: String, tappedId: String?): MovieDetail? =
        defaultProvider()?.getMovieDetailFromCache(id, tappedId)
}
