package app.sync

import app.model.Movie
import app.model.VodCategory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import search.normalizeMatchKey

class XtreamRepository @Inject constructor(
    private val xtream: XtreamMovieRepository,
    private val catalogProvider: M3uCatalogProvider,
    private val providerRepository: LocalProviderRepository
) : CatalogRemoteSource {

  /** An M3U provider's movies are its playlist's VOD entries, grouped by group title. */
  override fun getAllMovies(categoryId: String?): Flow<List<Movie>> =
    if (providerRepository.getActiveProvider()?.sourceType == app.model.SourceType.M3U) flow {
      emit(catalogProvider.fetchCatalog().movies
        .map { Movie(it.id, it.name, CatalogRepository.slugify(it.groupTitle), it.logoUrl, it.streamUrl, "", "") }
        .filter { categoryId == null || it.categoryId == categoryId })
    } else xtream.getAllMovies(categoryId)
  override fun catalogFlow(catalogId: String): Flow<List<Movie>> = getAllMovies(catalogId)
  override fun homeFlow(): Flow<List<Movie>> = getAllMovies(null)

  override suspend fun getMovieCategories(): List<VodCategory> =
    if (providerRepository.getActiveProvider()?.sourceType == app.model.SourceType.M3U)
      catalogProvider.fetchCatalog().movies.map { it.groupTitle }.distinct().map { VodCategory(CatalogRepository.slugify(it), it) }
    else xtream.getMovieCategories()

  /**
   * The provider's list already carries each movie's data, so the movie is its own meta.
   */
  override suspend fun loadMeta(movie: Movie): Movie = movie

  /** Movies whose title holds the query's search tokens and whose year lies within the bounds given. */
  override suspend fun searchRemote(query: String, mediaType: String, minYear: String?, maxYear: String?): List<Movie> {
    val key = normalizeMatchKey(query)
    return getAllMovies(null).first().filter { movie ->
      val year = movie.year.toIntOrNull()
      normalizeMatchKey(movie.name).contains(key) &&
        (minYear?.toIntOrNull()?.let { year != null && year >= it } ?: true) &&
        (maxYear?.toIntOrNull()?.let { year != null && year <= it } ?: true)
    }
  }

  /** The other movies of the movie's category. */
  override suspend fun syncItems(movie: Movie, items: List<String>): List<Movie> =
    getAllMovies(movie.categoryId).first().filter { it.id != movie.id }
}
