package app.catalog

import app.model.Movie
import app.model.MovieDetail

/**
 * loadMovie の裏で走る処理 —
 * - syncPrimarySource: 詳細のジャンルで items を同期する（失敗時は空リスト）。表示中の映画なら items を
 *   更新してキャッシュする。
 * - searchSecondarySource: タイトル・公開年（詳細になければ映画の年）・ID・原題で検索し、失敗時は null を返す。
 */
internal class MovieLoadJob(
    private val viewModel: MovieDetailViewModel,
    private val movie: Movie,
    private val detail: MovieDetail,
) {
    private val repository get() = viewModel.repository
    private fun updateIfCurrent(id: String, transform: MovieDetailUiState.() -> MovieDetailUiState) =
        viewModel.updateIfCurrent(id, transform)
    private fun cacheMovie(id: String) = viewModel.cacheMovie(id)

    suspend fun syncPrimarySource() {
        // A failed sync yields an empty list, so items are replaced with nothing rather than left
        // as they were, and the caching step still runs.
        runCatching { repository.syncItems(movie, detail.genres) }
            .getOrDefault(emptyList())
            .let { synced ->
                updateIfCurrent(movie.id) { copy(detail = this.detail?.copy(recommendations = synced), isRecommendationsLoading = false) }
                // This stores the movie only if it is still the one shown and nothing is loading.
                cacheMovie(movie.id)
            }
    }

    /**
     * The cast and the director (the repository's removeItem and addItem) fill their sections and clear the cast
     * flag; a failed load leaves the cast empty and the director null.
     */
    suspend fun syncCast() {
        val cast = runCatching { repository.removeItem(movie) }.getOrDefault(emptyList())
        val director = runCatching { repository.addItem(movie) }.getOrNull()
        updateIfCurrent(movie.id) { copy(detail = this.detail?.copy(cast = cast, director = director), isCastLoading = false) }
        cacheMovie(movie.id)
    }

    /** A title that is not a Filmaffinity one takes the IMDb rating that searchSecondarySource finds, if any. */
    suspend fun syncSecondarySource() {
        val imdb = searchSecondarySource() ?: return
        updateIfCurrent(movie.id) {
            copy(detail = this.detail?.copy(imdbRating = imdb.imdbRating, imdbVotes = imdb.imdbVotes, imdbPopularity = imdb.imdbPopularity))
        }
        cacheMovie(movie.id)
    }

    suspend fun searchSecondarySource() = runCatching {
        // The detail's year wins. The movie's year is used only when the detail has none.
        val releaseYear = detail.year ?: movie.year
        repository.searchRemote(
            movie.name,
            releaseYear,
            detail.imdbId,
            detail.originalTitle,
        )
    }.getOrNull()
}
