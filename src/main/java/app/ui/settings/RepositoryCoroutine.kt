/*
 * Top-level suspend helpers that load content through repository objects and push auth updates to
 * realtime channels. Live streams are emitted into a flow collector. When a category is requested,
 * a fresh unfiltered cache entry is reused and filtered locally; otherwise the list is fetched
 * through the cache. Movie and series recommendations turn TMDB results that have posters into
 * model stubs and pass them, with the local catalog, to the repository's merge step. The last
 * helper sends the current access token to each subscribed channel, raising the shared message
 * reference before every send.
 */
package app.ui.settings

import app.logconfig.LogConfig
import app.logging.LogLevel
import app.realtime.ChannelStatus
import app.realtime.RealtimeConnection
import app.realtime.RealtimeLog
import app.realtime.RealtimeMessage
import app.repository.buildCacheKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun FlowCollector<List<app.model.Channel2>>.loadLiveStreams(categoryId: String?, repository: app.repository.XtreamChannelRepository) {
    val cache = repository.cache
    val source = repository.providerRepository.getCurrentSource()
    // With no current source nothing can be fetched, so an empty list is emitted and the flow
    // ends.
    if (source == null) {
        emit(emptyList())
        return
    }
    if (categoryId != null) {
        // Reuse the still fresh unfiltered list and filter it locally
        val entry = cache.entries[buildCacheKey(source, "get_live_streams", null)]
        // The unfiltered entry counts only if it is younger than 1800000 ms and already completed.
        // For example, with timestamp 0, clock 1799999 qualifies and clock 1800000 does not.
        // runCatching guards getCompleted, which throws when the deferred completed with an
        // exception.
        val cached = if (entry != null && cache.clock() - entry.timestamp < 1800000L && entry.deferred.isCompleted) {
            runCatching { entry.deferred.getCompleted() }.getOrNull()
        } else {
            null
        }
        @Suppress("UNCHECKED_CAST")
        val all = cached as List<app.model.Channel2>?
        if (!all.isNullOrEmpty()) {
            // Matching is by exact categoryId equality, so channels with another or a null
            // category are dropped.
            emit(all.filter { it.categoryId == categoryId })
            return
        }
    }
    // A missing, stale or empty unfiltered list falls through to a per-category fetch. Its key
    // includes the categoryId, so each category and the unfiltered list are cached under separate
    // keys.
    val streams = try {
        @Suppress("UNCHECKED_CAST")
        cache.getOrFetch(buildCacheKey(source, "get_live_streams", categoryId)) {
            repository.service.getDataSource().loadLiveStreams(source, categoryId)
        } as List<app.model.Channel2>
    } catch (e: Exception) {
        // The failure is logged and then rethrown, so the flow's collector still receives the
        // exception.
        println("XtreamChannelRepository: getLiveStreams failed — ${e::class.simpleName}: ${e.message}")
        throw e
    }
    emit(streams)
}

suspend fun loadMovieRecommendations(movie: app.model.Movie, service: app.sync.XtreamMovieRepository, catalog: List<app.model.Movie>): List<app.model.Movie> {
    return try {
        // Without a TMDB match the movie path returns an empty list at once, unlike the series
        // path.
        val match = service.resolveTmdbMatch(movie, "getMovieRecommendations").first ?: return emptyList()
        val result = service.tmdbService.getMovieRecommendations(match.id)
        // Results without a poster path are dropped. The year is the first four characters of the
        // release date, and a vote average of zero or below becomes an empty rating.
        val stubs = result.results.mapNotNull { tmdbMovie ->
            val poster = tmdbMovie.posterPath ?: return@mapNotNull null
            app.model.Movie(
                id = tmdbMovie.id.toString(),
                name = tmdbMovie.title ?: "",
                categoryId = movie.categoryId,
                posterUrl = "https://image.tmdb.org/t/p/w500$poster",
                containerExtension = "",
                rating = tmdbMovie.voteAverage.takeIf { it > 0.0 }?.toString() ?: "",
                year = tmdbMovie.releaseDate?.take(4) ?: "",
            )
        }
        service.searchRemote(movie, catalog, stubs)
    } catch (e: Exception) {
        println("XtreamMovieRepository: getMovieRecommendations failed for '${movie.name}' — ${e::class.simpleName}: ${e.message}")
        emptyList()
    }
}

suspend fun loadSeriesRecommendations(series: app.model.Series, service: app.sync.XtreamSeriesRepository, catalog: List<app.model.Series>): List<app.model.Series> {
    return try {
        val match = service.resolveTmdbMatch(series, "getSeriesRecommendations").first
            ?: return service.mergeSeriesResults(series, catalog, emptyList())
        val result = service.tmdbService.getSeriesRecommendations(match.id)
        val stubs = result.results.mapNotNull { tmdbSeries ->
            val poster = tmdbSeries.posterPath ?: return@mapNotNull null
            app.model.Series(
                id = tmdbSeries.id.toString(),
                name = tmdbSeries.name ?: tmdbSeries.title ?: "",
                categoryId = series.categoryId,
                posterUrl = "https://image.tmdb.org/t/p/w500$poster",
                rating = tmdbSeries.voteAverage.takeIf { it > 0.0 }?.toString() ?: "",
                year = tmdbSeries.firstAirDate?.take(4) ?: "",
            )
        }
        service.mergeSeriesResults(series, catalog, stubs)
    } catch (e: Exception) {
        println("XtreamSeriesRepository: getSeriesRecommendations failed for '${series.name}' — ${e::class.simpleName}: ${e.message}")
        emptyList()
    }
}

suspend fun refreshAuthTokens(client: RealtimeConnection) {
    // The subscribed set is filtered once before the loop, so a channel that subscribes during
    // sending is not included.
    val subscribedChannels = client.channels.values.filter { it.state.status.value == ChannelStatus.SUBSCRIBED }
    for (channel in subscribedChannels) {
        val token = client.accessToken.value as String
        // The level check skips building the log message when debug output is below the configured
        // minimum.
        if (LogLevel.DEBUG >= LogConfig.minLevel) {
            RealtimeLog.logger.log(LogLevel.DEBUG, null, "Updating auth token for channel ${channel.topic}")
        }
        val owner = channel.client
        val topic = channel.topic
        val payload = buildJsonObject { put("access_token", token) }
        // Each outgoing message carries the next reference number
        channel.client.messageRef.value += 1
        // The reference is read back after the increment, so a reference of 4 becomes 5 and "5" is
        // sent.
        owner.send(RealtimeMessage(topic, "access_token", payload, channel.client.messageRef.value.toString()))
    }
}
