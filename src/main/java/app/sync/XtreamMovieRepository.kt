package app.sync

import app.model.Movie
import app.model.ProviderConfig
import app.model.VodCategory
import app.remote.XtreamVodClient
import app.remote.dto.XtreamVodStreamDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The movies (VOD) of the active Xtream provider, from player_api.php.
 */
class XtreamMovieRepository(
    val service: XtreamVodClient,
    private val providerRepository: LocalProviderRepository,
) {
    /** The movies of one category; a null category id selects every movie. No provider gives none. */
    fun getAllMovies(categoryId: String?): Flow<List<Movie>> = flow {
        val provider = providerRepository.getActiveProvider()
        emit(
            if (provider == null) emptyList()
            else service.fetchVodStreams(provider.baseUrl, provider.username, provider.password, categoryId).map { it.toMovie(provider) }
        )
    }

    /** A blank category name falls back to its id. */
    suspend fun getMovieCategories(): List<VodCategory> {
        val provider = providerRepository.getActiveProvider() ?: return emptyList()
        return service.fetchVodCategories(provider.baseUrl, provider.username, provider.password)
            .map { VodCategory(it.categoryId, it.categoryName.ifBlank { it.categoryId }) }
    }

    private fun XtreamVodStreamDto.toMovie(provider: ProviderConfig) = Movie(
        id = streamId.toString(),
        name = name,
        categoryId = categoryId.orEmpty(),
        posterUrl = streamIcon.orEmpty(),
        streamUrl = "${provider.baseUrl}/movie/${provider.username}/${provider.password}/$streamId.$containerExtension",
        rating = rating.orEmpty(),
        year = year.orEmpty(),
        addedAt = added?.toLongOrNull() ?: 0L,
    )
}
