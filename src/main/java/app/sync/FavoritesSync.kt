/*
 * Wraps a local favorites store so that each favorites change is applied locally first and then
 * mirrored to the remote preferences service. Mutating calls update `local`, then launch a
 * coroutine that takes the shared lock and upserts the whole current list read from the local
 * StateFlows, so pushes run one at a time. Several boolean settings are kept under per-user keys
 * while a session has a user id, and fall back to the local store otherwise. Remote results come
 * back through applySyncResult, which writes only to `local`.
 */
package app.sync

import app.auth2.SessionStore
import app.model.Movie
import app.model.Series
import app.remote.RemoteMovieData
import app.remote.RemoteSeriesData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.util.toChannel
import app.util.toStream
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * FavoritesSync — cloud-sync layer over FavoritesRepository.
 *
 * Delegates to FavoritesRepository for local reads and cache updates, then
 * asynchronously pushes changes to Supabase whenever the user is logged in.
 *
 * Changes:
 * - setProfile([Series])  → local update + push series_favorites to cloud
 * - saveAccount([Movie])  → local update + push movie_favorites to cloud
 * - observeAccount()      → reads from local series StateFlow
 * - observeSettings()     → reads from local movies StateFlow
 * - setFavorites()        → local update + push all favorites to cloud
 * - setHiddenItems()      → local update + push all favorites to cloud
 * - mergeRemoteFavorites()→ merges remote favorites into local store
 */
class FavoritesSync(
    val local: FavoritesRepository,
    val service: SupabasePreferencesRepository,
    val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), CatalogSettingsStore {

    /**
     * These are the same StateFlow instances as in the local repository, so the push helpers read
     * whatever local has most recently stored.
     */
    val favoriteMovies: StateFlow<List<Movie>> = local.moviesStateFlow
    val favoriteSeries: StateFlow<List<Series>> = local.seriesStateFlow

    // ── Favorites ──

    override fun saveAccount(movie: Movie) {
        local.saveAccount(movie)
        // The push runs later on the scope, under the lock, and reads the movie list at that
        // moment, so rapid calls each upload the full latest list rather than a per-call change.
        scope.launch { lock.withLock { pushMovieFavorites() } }
    }

    override fun setProfile(series: Series) {
        // Same pattern as saveAccount, but only the series_favorites column is sent.
        local.setProfile(series)
        scope.launch { lock.withLock { pushSeriesFavorites() } }
    }

    override fun observeAccount(): StateFlow<List<Series>> = favoriteSeries
    override fun observeSettings(): StateFlow<List<Movie>> = favoriteMovies

    // Grid-view preferences are stored per user while logged in, otherwise locally.

    override fun setNotificationsEnabled(enabled: Boolean) {
        // While a user id exists, the value lives under a per-user key in local.prefs and is not
        // sent to the cloud; isPremium reads this same fav_channels_grid_view key back.
        val userId = getCurrentUserId()
        if (userId != null) {
            local.prefs.edit()
                .putBoolean(
                    FavoritesRepository.makeKey("fav_channels_grid_view", userId),
                    enabled,
                )
                .apply()
        } else {
            local.setNotificationsEnabled(enabled)
        }
    }

    override fun setAutoplay(enabled: Boolean) {
        // Writes the per-user fav_series_grid_view key, which isLoggedIn reads back.
        val userId = getCurrentUserId()
        if (userId != null) {
            local.prefs.edit()
                .putBoolean(
                    FavoritesRepository.makeKey("fav_series_grid_view", userId),
                    enabled,
                )
                .apply()
        } else {
            local.setAutoplay(enabled)
        }
    }

    override fun isLoggedIn(): Boolean {
        val userId = getCurrentUserId()
        if (userId != null) {
            // Defaults to false for a user who never stored this key, even if the shared local
            // value is true.
            return local.prefs.getBoolean(
                FavoritesRepository.makeKey("fav_series_grid_view", userId),
                false,
            )
        }
        return local.isLoggedIn()
    }

    override fun isFlagSet(seriesId: String) = local.isFlagSet(seriesId)

    override fun setFavorites(ids: ArrayList<String>) {
        local.setFavorites(ids)
        // Pushes movies and then series as two separate upserts within one lock hold, so no other
        // push can interleave between them.
        scope.launch { lock.withLock { syncAllFavorites() } }
    }

    override fun hasFlag(movieId: String): Boolean = local.hasFlag(movieId)

    override fun setHiddenItems(items: ArrayList<String>) {
        local.setHiddenItems(items)
        // Triggers the same full two-list push as setFavorites.
        scope.launch { lock.withLock { syncAllFavorites() } }
    }

    // ── Preferences ──

    override fun setSyncEnabled(enabled: Boolean) {
        // Paired with isSyncEnabled through the per-user fav_movies_grid_view key.
        val userId = getCurrentUserId()
        if (userId != null) {
            local.prefs.edit()
                .putBoolean(FavoritesRepository.makeKey("fav_movies_grid_view", userId), enabled)
                .apply()
        } else {
            local.setSyncEnabled(enabled)
        }
    }

    override fun isSyncEnabled(): Boolean {
        val userId = getCurrentUserId()
        return if (userId != null) {
            local.prefs.getBoolean(
                FavoritesRepository.makeKey("fav_movies_grid_view", userId),
                false,
            )
        } else {
            local.isSyncEnabled()
        }
    }

    override fun isPremium(): Boolean {
        val userId = getCurrentUserId()
        if (userId != null) {
            // Reads the key that setNotificationsEnabled writes, defaulting to false for each user
            // until it is set.
            return local.prefs.getBoolean(
                FavoritesRepository.makeKey("fav_channels_grid_view", userId),
                false,
            )
        }
        return local.isPremium()
    }


    // ── Sync helpers ──

    suspend fun syncAllFavorites() {
        // These run in sequence, so if the movie upsert throws, the series push is not attempted.
        pushMovieFavorites()
        pushSeriesFavorites()
    }

    suspend fun pushMovieFavorites() {
        // Without a session the change stays local only; nothing here queues it for a later retry.
        val session = sessionStore.getSession() ?: return
        // Copies each stored movie field into the remote DTO, including streamUrl and the
        // filmaffinity id and votes, which the series DTO does not carry.
        val remoteChannels = favoriteMovies.value.map { channel ->
            RemoteMovieData(
                id = channel.id,
                name = channel.name,
                categoryId = channel.categoryId,
                posterUrl = channel.posterUrl,
                streamUrl = channel.streamUrl,
                rating = channel.rating,
                year = channel.year,
                tmdbRating = channel.tmdbRating,
                filmaffinityId = channel.filmaffinityId,
                filmaffinityRating = channel.filmaffinityRating,
                filmaffinityVotes = channel.filmaffinityVotes,
                overview = channel.overview
            )
        }
        // The body holds user_id plus only the movie_favorites column, encoded with the service's
        // own Json instance and sent as a string.
        service.upsertPreferences(
            session.accessToken,
            kotlinx.serialization.json.buildJsonObject {
                put("user_id", kotlinx.serialization.json.JsonPrimitive(session.userId))
                put("movie_favorites", service.json.encodeToJsonElement(kotlinx.serialization.builtins.ListSerializer(RemoteMovieData.serializer()), remoteChannels))
            }.toString()
        )
    }

    suspend fun pushSeriesFavorites() {
        val session = sessionStore.getSession() ?: return
        // The series mapping adds seasonCount, episodeCount and lastSeason and omits the stream
        // URL.
        val remoteSeries = favoriteSeries.value.map { channel ->
            RemoteSeriesData(
                id = channel.id,
                name = channel.name,
                categoryId = channel.categoryId,
                posterUrl = channel.posterUrl,
                rating = channel.rating,
                year = channel.year,
                tmdbRating = channel.tmdbRating,
                filmaffinityRating = channel.filmaffinityRating,
                overview = channel.overview,
                seasonCount = channel.seasonCount,
                episodeCount = channel.episodeCount,
                lastSeason = channel.lastSeason
            )
        }
        // Like the movie push, this sends only user_id and series_favorites in the body.
        service.upsertPreferences(
            session.accessToken,
            kotlinx.serialization.json.buildJsonObject {
                put("user_id", kotlinx.serialization.json.JsonPrimitive(session.userId))
                put("series_favorites", service.json.encodeToJsonElement(kotlinx.serialization.builtins.ListSerializer(RemoteSeriesData.serializer()), remoteSeries))
            }.toString()
        )
    }

    /**
     * Returns the current authenticated user's ID, or null if not authenticated or blank.
     */
    fun getCurrentUserId(): String? = sessionStore.getSession()?.userId.takeUnless { it.isNullOrBlank() }

    /**
     * Merge remote favorites into local store.
     */
    override suspend fun applySyncResult(prefs: RemoteUserPreferences) {
        // A null remote list means there is nothing to merge, so that local list is left
        // untouched.
        prefs.movieFavorites?.let { remote ->
            val mapped = remote.map(RemoteMovieData::toChannel)
            // currentIds is captured before any local call, so the second pass compares remote
            // items with the pre-merge list. Example: local {a,b} and remote {b,c} pass a and then
            // c to saveAccount, then call setHiddenItems([b,c]).
            val currentIds = favoriteMovies.value.map { it.id }.toSet()
            val remoteIds = mapped.map { it.id }.toSet()
            favoriteMovies.value.filter { it.id !in remoteIds }.forEach { local.saveAccount(it) }
            mapped.filter { it.id !in currentIds }.forEach { local.saveAccount(it) }
            // The calls go to `local` directly rather than to this class's overrides, so applying
            // a remote result launches no push back to the cloud; the id list keeps the remote
            // order.
            local.setHiddenItems(mapped.mapTo(ArrayList()) { it.id })
        }

        prefs.seriesFavorites?.let { remote ->
            val mapped = remote.map(RemoteSeriesData::toStream)
            // Series follow the same two-pass merge, using setProfile for the differing items and
            // setFavorites for the remote id list.
            val currentIds = favoriteSeries.value.map { it.id }.toSet()
            val remoteIds = mapped.map { it.id }.toSet()
            favoriteSeries.value.filter { it.id !in remoteIds }.forEach { local.setProfile(it) }
            mapped.filter { it.id !in currentIds }.forEach { local.setProfile(it) }
            local.setFavorites(mapped.mapTo(ArrayList()) { it.id })
        }
    }
}
