/*
 * Gathers catalog titles, syncs favorites for a profile, enriches series details with TMDB data
 * and caches ratings, through five independent suspend functions. Compose MutableState holders
 * come in as parameters and are written directly: catalog names go into a state list, and the
 * favorites sync clears a busy flag before reporting. No state is kept between calls, so the
 * functions can be called in any order.
 */
package app.account.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.SeriesDetail
import app.remote.RemoteProfile
import app.remote.dto.FilmaffinitySearchItemDto
import app.remote.dto.RatingEntry
import app.sync.CatalogRemoteSource
import app.sync.ContentSync
import app.sync.Done
import app.sync.Failed
import app.sync.SeriesCatalogSource
import app.sync.StremioMovieLambda
import app.sync.SyncManager
import app.sync.XtreamMovieRepository
import app.sync.XtreamSeriesRepository
import app.ui.common.Logger2
import app.util.normalize
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first

// runAccountSync stands in AccountSync.kt, which is built; the rest of this R8 merge names classes
// and members the tree lacks.
internal class SyncTask {
    /**
     * Reads only the first emission of each of the three catalog flows. An entry with a blank name
     * contributes its poster URL instead.
     */
    suspend fun runRemoteCatalogRefresh(
        source: CatalogRemoteSource,
        seriesSource: SeriesCatalogSource,
        syncing: MutableState<List<String>>
    ) {
        val catalogs = listOf("stremio:year", "stremio:imdbRating", "stremio:top")
        // A catalog that fails to load contributes no entries
        val movies = catalogs.flatMap { id ->
            runCatching { source.catalogFlow(id).first().map { it.name.ifBlank { it.posterUrl } } }
                .getOrDefault(emptyList())
        }
        // Series catalogs are read the same way. A series catalog that fails also contributes
        // nothing.
        val series = catalogs.flatMap { id ->
            runCatching { seriesSource.catalogFlow(id).first().map { it.name.ifBlank { it.posterUrl } } }
                .getOrDefault(emptyList())
        }
        // Trimming happens before deduplication, so " Dune " from one catalog and "Dune" from
        // another end up as a single "Dune". Entries keep the order of their first appearance:
        // movies first, then series.
        syncing.value = (movies + series).map { it.trim() }.filter { it.isNotBlank() }.distinct()
    }

    /**
     * Passes the profile id and the three flag values to syncContent, then turns the result into a
     * localized log message.
     */
    suspend fun runFavoritesSync(
        repo: ContentSync,
        context: Context,
        onDone: () -> Unit,
        state: MutableState<RemoteProfile>,
        checked: MutableState<Boolean>,
        resultState: MutableState<Boolean>,
        snackbarState: MutableState<Boolean>,
        busy: MutableState<Boolean>
    ): Unit {
        val res = context.resources
        val result = repo.syncContent(state.value.profileId, checked.value, resultState.value, snackbarState.value)
        // The busy flag is cleared as soon as syncContent returns, before either result is
        // handled.
        busy.value = false
        when (result) {
            is Done -> {
                val name = state.value.name
                val c = result.added
                // When no channels, movies or series were added, the message reports that the
                // profile already had them.
                val msg = if (c.channels + c.movies + c.series == 0) {
                    context.getString(R.string.syncfav_already_had, name)
                } else {
                    // Only positive counts become parts, always in the order channels, movies,
                    // series.
                    val parts = buildList<String> {
                        if (c.channels > 0) add(res.getQuantityString(R.plurals.syncfav_channels, c.channels, c.channels))
                        if (c.movies > 0) add(res.getQuantityString(R.plurals.syncfav_movies, c.movies, c.movies))
                        if (c.series > 0) add(res.getQuantityString(R.plurals.syncfav_series, c.series, c.series))
                    }
                    val detail = parts.let {
                        // Two parts are joined with " y ". For example, 3 channels and 1 series
                        // give "<3 channels> y <1 series>". Three parts use a comma and then " y
                        // ".
                        when (it.size) {
                            1 -> it[0]
                            2 -> "${it[0]} y ${it[1]}"
                            else -> "${it[0]}, ${it[1]} y ${it[2]}"
                        }
                    }
                    context.getString(R.string.syncfav_added, name, detail)
                }
                Logger2.log(msg)
                // Only a Done result calls onDone. A Failed result logs the error message and
                // returns without calling it.
                onDone()
                return
            }
            Failed -> {
                Logger2.log(context.getString(R.string.syncfav_error))
                return
            }
        }
    }

    /**
     * Looks up the series by IMDb id and uses only the first TV result. If there is no TV result,
     * the series is returned unchanged.
     */
    suspend fun runTmdbSeriesEnrich(
        scope: CoroutineScope,
        manager: StremioMovieLambda,
        imdbId: String,
        series: SeriesDetail,
        language: String
    ): SeriesDetail {
        val found = manager.tmdbService.findByImdbId(imdbId)
        val tmdb = found.tvResults.firstOrNull() ?: return series
        val tmdbId = tmdb.id
        // Credits and videos are fetched concurrently in the given scope, while recommendations
        // load on the calling coroutine.
        val creditsDef = scope.async { manager.tmdbService.getTvCredits(tmdbId) }
        val videosDef = scope.async { manager.tmdbService.getTvVideos(tmdbId) }
        // At most 12 recommendations are taken and each is loaded concurrently. Any that load as
        // null are dropped, and cast is capped at 20.
        val recommended = manager.tmdbService.getTvRecommendations(tmdbId).results.take(12)
        val cast = creditsDef.await().cast.take(20).map { manager.toCastMember(it) }
        val videos = manager.toVideos(videosDef.await())
        val recs = recommended
            .map { scope.async { manager.loadRecommendation(it, language) } }
            .awaitAll()
            .filterNotNull()
        // Lists that came back empty keep the values already present
        return series.copy(
            cast = cast.ifEmpty { series.cast },
            videos = videos.ifEmpty { series.videos },
            recommendations = recs.ifEmpty { series.recommendations }
        )
    }

    /**
     * Inserts one RatingEntry per title, keyed by the title normalized with the suffix and tagged
     * "movie". All entries share the item's id and rating, and a vote count of zero or less is
     * stored as null.
     */
    suspend fun runMovieCacheWrite(
        titles: List<String>,
        suffix: String,
        item: FilmaffinitySearchItemDto,
        repository: XtreamMovieRepository
    ) {
        for (title in titles) {
            val entry = RatingEntry(title.normalize(suffix), item.id, "movie", item.rating, item.votes.takeIf { it > 0 })
            repository.ratingDao.insert(entry)
        }
    }

    /**
     * Works the same as the movie version, except that entries are tagged "series" and go to the
     * series repository's DAO.
     */
    suspend fun runSeriesCacheWrite(
        titles: List<String>,
        suffix: String,
        item: FilmaffinitySearchItemDto,
        repository: XtreamSeriesRepository
    ) {
        for (title in titles) {
            val entry = RatingEntry(title.normalize(suffix), item.id, "series", item.rating, item.votes.takeIf { it > 0 })
            repository.ratingDao.insert(entry)
        }
    }

}
