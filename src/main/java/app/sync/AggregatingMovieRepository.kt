package app.sync

import app.model.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AggregatingMovieRepository(
    private val registry: SourceCollection
) : CatalogRemoteSource {

    /**
     * Routes by the movie's sourceId. If no source has that id, it falls back to the first source
     * with a stream URL, and it throws when there is none.
     */
    private fun providerFor(movie: Movie): CatalogRemoteSource =
        registry.findBySourceId(movie.sourceId)?.getVodTracker()
            ?: defaultProvider()
            ?: throw IllegalStateException("AggregatingMovieRepository: no hay proveedor de películas")

    private fun defaultProvider(): CatalogRemoteSource? =
        registry.withStreamUrl().firstOrNull()?.getVodTracker()

    /**
     * List-level calls always use the default provider. They return null when no source has a
     * stream URL.
     */
    override suspend fun fetchCatalog(categoryId: String): Result<List<Movie>>? =
        defaultProvider()?.fetchCatalog(categoryId)

    override fun catalogFlow(categoryId: String): Flow<Result<List<Movie>>> =
        flow {
            // Unlike fetchCatalog, the flow emits an empty success instead of null when there is
            // no provider.
            emit(defaultProvider()?.fetchCatalog(categoryId)
                ?: Result.success(emptyList()))
        }

    override fun homeFlow(): Flow<Result<List<Movie>>> =
        flow { emit(defaultProvider()?.getMostSeen() ?: Result.success(emptyList())) }

    override suspend fun searchRemote(
        sourceId: String,
        query: String,
        type: String,
        genre: String
    ): Result<List<Movie>>? =
        defaultProvider()?.searchRemote(sourceId, query, type, genre)

    override suspend fun loadMeta(movie: Movie): Result<Movie> =
        providerFor(movie).loadMeta(movie)

    override suspend fun loadStreams(movie: Movie): Result<List<StreamSource>> =
        providerFor(movie).loadStreams(movie)

    override suspend fun loadSubtitles(movie: Movie): Movie =
        providerFor(movie).loadSubtitles(movie).copy(sourceId = movie.sourceId)

    override suspend fun addItem(item: Movie): Result<Unit> =
        providerFor(item).addItem(item)

    override suspend fun removeItem(item: Movie): Result<Unit> =
        providerFor(item).removeItem(item)

    override suspend fun syncItems(movie: Movie, catalogIds: List<String>): List<Movie> =
        providerFor(movie).syncItems(movie, catalogIds).map { it.copy(sourceId = movie.sourceId) }
}
