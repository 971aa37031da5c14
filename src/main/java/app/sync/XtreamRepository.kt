package app.sync

import androidx.paging.PagingData
import app.model.Movie
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class XtreamRepository @Inject constructor(
    private val xtream: XtreamMovieRepository,
    private val catalogProvider: M3uCatalogProvider,
    private val providerRepository: LocalProviderRepository
) : CatalogRemoteSource {

  override fun catalogFlow(categoryId: String): Flow<PagingData<app.model.Movie>> =
    if (providerRepository.getActiveProvider()?.sourceType == app.model.SourceType.M3U) flow { emitAll(catalogProvider.catalogFlow(categoryId)) } else xtream.catalogFlow(categoryId)
  override fun homeFlow() = if (providerRepository.getActiveProvider()?.sourceType == app.model.SourceType.M3U) flow { emitAll(catalogProvider.homeFlow()) } else xtream.homeFlow()

  /**
   * Every method below goes to Xtream, even when the active provider is M3U.
   */
  override suspend fun fetchCatalog(categoryId: String): List<Movie> = xtream.fetchCatalog(categoryId)

  override suspend fun searchRemote(query: String, mediaType: String, minYear: String?, maxYear: String?): List<Movie> =
    xtream.searchRemote(query, mediaType, minYear, maxYear)

  override suspend fun loadMeta(movie: Movie): MetaDetails = xtream.loadMeta(movie)
  override suspend fun loadStreams(movie: Movie): List<StreamSource> = xtream.loadStreams(movie)
  override suspend fun loadSubtitles(movie: Movie): List<Subtitle> = xtream.loadSubtitles(movie)
  override suspend fun addItem(movie: Movie): Boolean = xtream.addItem(movie)
  override suspend fun removeItem(movie: Movie): Boolean = xtream.removeItem(movie)
  override suspend fun syncItems(movie: Movie, items: List<Movie>): Boolean = xtream.syncItems(movie, items)
}
