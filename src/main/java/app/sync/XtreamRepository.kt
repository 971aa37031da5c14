package app.sync

import app.model.CastMember
import app.model.Movie
import app.model.MovieDetail
import app.model.VideoItem
import app.remote.FilmaffinityApi
import app.remote.TmdbService
import app.remote.dto.ImdbRatingDto
import java.util.concurrent.ConcurrentHashMap
import app.model.VodCategory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class XtreamRepository @Inject constructor(
    private val xtream: XtreamMovieRepository,
    private val catalogProvider: M3uCatalogProvider,
    private val providerRepository: LocalProviderRepository,
    private val tmdbService: TmdbService = TmdbService(),
    private val ratingsApi: FilmaffinityApi = FilmaffinityApi(),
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

  /** The ratings service's IMDb rating, by IMDb id, else by the cleaned title, the year and the original title. */
  override suspend fun searchRemote(title: String, year: String, imdbId: String?, originalTitle: String?): ImdbRatingDto? =
    ratingsApi.fetchImdbTitle(TitleCleaner.cleanTitle(title), year, imdbId, null, originalTitle)

  /** The director of the movie's loaded detail (TMDB's crew). */
  override suspend fun addItem(movie: Movie): String? = details[movie.id]?.director

  /** The cast of the movie's loaded detail. */
  override suspend fun removeItem(movie: Movie): List<CastMember> = details[movie.id]?.cast.orEmpty()

  /** The other movies of the movie's category. */
  override suspend fun syncItems(movie: Movie, items: List<String>): List<Movie> =
    getAllMovies(movie.categoryId).first().filter { it.id != movie.id }

  /** The movie details loaded so far, by movie id. */
  private val details = ConcurrentHashMap<String, MovieDetail>()

  /**
   * Finds the listed movie (the tapped entry first) and its TMDB match by cleaned title and year, and
   * stores its detail. A movie not listed, or one TMDB doesn't know, is Incomplete.
   */
  override suspend fun loadFromRoom(id: String, tappedId: String?): CatalogRemoteSource.RoomResult = try {
    val movie = getAllMovies(null).first().firstOrNull { it.id == (tappedId ?: id) }
    val detail = details[id] ?: movie?.let { tmdbDetail(it) }?.also { details[id] = it }
    if (detail != null) CatalogRemoteSource.RoomResult.Success else CatalogRemoteSource.RoomResult.Incomplete
  } catch (e: Exception) {
    CatalogRemoteSource.RoomResult.Error
  }

  override suspend fun getMovieDetailFromCache(id: String, tappedId: String?): MovieDetail? = details[id]

  /** TMDB's synopsis, runtime, vote, genres, cast, director and YouTube videos for the first search hit. */
  private suspend fun tmdbDetail(movie: Movie): MovieDetail? {
    val match = tmdbService.searchMovie(TitleCleaner.cleanTitle(movie.name), movie.year.ifBlank { null }).results.firstOrNull() ?: return null
    val tmdb = tmdbService.getMovieDetails(match.id) ?: return null
    val credits = tmdbService.getMovieCredits(match.id)
    val cast = credits.cast.take(20)
      .map { CastMember(it.name, it.character.orEmpty(), it.profilePath?.let { p -> "https://image.tmdb.org/t/p/w500$p" }) }
    val videos = tmdbService.getMovieVideos(match.id).results.filter { it.site == "YouTube" }
      .map { VideoItem(it.name, it.key, it.type, "https://img.youtube.com/vi/${it.key}/hqdefault.jpg") }
    return MovieDetail(
      movie = movie,
      overview = tmdb.overview.orEmpty(),
      runtime = tmdb.runtime ?: 0,
      tmdbRating = tmdb.voteAverage,
      voteCount = tmdb.voteCount,
      year = tmdb.releaseDate?.take(4) ?: movie.year,
      genres = tmdb.genres.map { it.name },
      cast = cast,
      videos = videos,
      imdbId = tmdb.imdbId,
      director = credits.crew.firstOrNull { it.job == "Director" }?.name,
    )
  }
}
