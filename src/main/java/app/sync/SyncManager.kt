/*
 * Keeps the user's data in step between local repositories and a remote preferences record fetched
 * with the current session's access token. pullAll first applies that record to every repository
 * through loadLocalState, then refreshes the IPTV account summary, then uploads all local state.
 * pushAll only uploads, and reloadFromCloud only applies. Each public entry point waits for
 * profilesManager before touching any repository, and reports progress as a fraction from 0 to 1
 * with a Spanish status message.
 */
package app.sync

import android.content.Context
import app.auth2.SessionStore
import app.model.AccountInfo
import app.model.SourceType
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.remote.XtreamAuthService
import java.io.File

class SyncManager(
    private val providerRepo: ProviderSyncRepository,
    private val favoritesRepo: FavoriteChannelRepository,
    private val movieSeriesRepo: FavoritesSync,
    private val hiddenCatRepo: SyncedHiddenCategoriesRepository,
    private val epgScheduleRepo: SyncProgressStore,
    private val availabilityAlertsRepo: RemoteSyncAlertRepository,
    private val searchHistoryRepo: SearchHistoryRepository,
    private val playerSettingsRepo: SyncedSettingsRepository,
    private val hiddenChannelsRepo: HiddenChannelSync,
    private val channelOrderRepo: ChannelOrderSync,
    private val watchProgressRepo: RemoteWatchProgressRepository,
    private val watchedContentRepo: WatchedSyncRepository,
    private val customListsRepo: SyncedListRepository,
    private val customTvCategoriesRepo: ChannelSyncRepository,
    private val seriesFollowupRepo: SyncedSeriesRepository,
    private val episodeProgressRepo: EpisodeProgressSync,
    private val movieProgressRepo: MovieProgressRepository,
    private val seriesCompletedRepo: SeriesWatchRepository,
    private val stremioConfigRepo: ProgressReporter,
    private val appContext: Context,
    private val cacheDir: File?,
    private val localProviderRepo: LocalProviderRepository,
    private val accountInfoRepo: AccountInfoStore,
    private val xtreamAuthService: XtreamAuthService,
    private val catalogCounts: ChannelCountUseCase,
    private val profilesManager: DefaultProfileSaver,
    private val activeProfileStore: ActiveProfileStore,
    private val userDataService: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) {
    // Runs apply, refresh, then upload in that order, so the uploads send local state after the
    // remote values were applied. Progress goes 0, then 0.15 to 0.4 inside loadLocalState, 0.42 to
    // 0.75 inside refreshIptvSource, then 0.75, 0.85 and 1.
    suspend fun pullAll(onProgress: (Float, String) -> Unit) {
        onProgress(0f, "Cargando configuración del servidor…")
        profilesManager.awaitReady()
        // prefs is null either when there is no session or when loadFirstPreference returns null;
        // both cases take the same local-only path.
        val prefs = sessionStore.getSession()?.let { userDataService.loadFirstPreference(it.accessToken) }
        if (prefs != null) {
            loadLocalState(prefs, onProgress)
        } else {
            // Without remote prefs nothing is applied, but the IPTV refresh and every upload below
            // still run with the current local state.
            onProgress(0.4f, "Nube no disponible, se continúa con lo local…")
        }

        // refreshIptvSource catches its own exceptions, so a failing server does not stop the
        // uploads that follow.
        refreshIptvSource(onProgress)

        onProgress(0.75f, "Sincronizando cuenta…")
        providerRepo.uploadProvider(providerRepo.getActiveProvider())

        onProgress(0.85f, "Sincronizando preferencias…")
        // Same upload sequence and order as pushAll; a change to one list should be mirrored in
        // the other.
        favoritesRepo.pushFavoritesRemote()
        movieSeriesRepo.syncAllFavorites()
        hiddenCatRepo.uploadHiddenState()
        hiddenChannelsRepo.pushHiddenChannels()
        channelOrderRepo.pushOrder()
        watchProgressRepo.saveToServer()
        watchedContentRepo.syncAll()
        customListsRepo.uploadLists()
        customTvCategoriesRepo.pushToRemote()
        seriesFollowupRepo.uploadSeries()
        episodeProgressRepo.pushProgressToServer()
        movieProgressRepo.pushProgress()
        seriesCompletedRepo.syncCompletedSeries()
        epgScheduleRepo.pushLocalProgress()
        availabilityAlertsRepo.syncAlerts()
        searchHistoryRepo.saveToServer()
        playerSettingsRepo.syncPlayerSettings()
        stremioConfigRepo.uploadProgress()

        onProgress(1f, "¡Todo listo!")
    }

    // Upload only: no remote read and no IPTV refresh. Progress moves in 0.2 steps, and everything
    // after 0.8 is reported under the single hidden-channels message.
    suspend fun pushAll(onProgress: (Float, String) -> Unit) {
        onProgress(0f, "Sincronizando servidor IPTV…")
        profilesManager.awaitReady()
        providerRepo.uploadProvider(providerRepo.getActiveProvider())

        onProgress(0.2f, "Sincronizando favoritos de TV…")
        favoritesRepo.pushFavoritesRemote()
        onProgress(0.4f, "Sincronizando favoritos de películas y series…")
        movieSeriesRepo.syncAllFavorites()
        onProgress(0.6f, "Sincronizando categorías ocultas…")
        hiddenCatRepo.uploadHiddenState()
        onProgress(0.8f, "Sincronizando canales ocultos y orden…")
        hiddenChannelsRepo.pushHiddenChannels()
        channelOrderRepo.pushOrder()
        watchProgressRepo.saveToServer()
        watchedContentRepo.syncAll()
        customListsRepo.uploadLists()
        customTvCategoriesRepo.pushToRemote()
        seriesFollowupRepo.uploadSeries()
        episodeProgressRepo.pushProgressToServer()
        movieProgressRepo.pushProgress()
        seriesCompletedRepo.syncCompletedSeries()
        epgScheduleRepo.pushLocalProgress()
        availabilityAlertsRepo.syncAlerts()
        searchHistoryRepo.saveToServer()
        playerSettingsRepo.syncPlayerSettings()
        stremioConfigRepo.uploadProgress()
        onProgress(1f, "¡Sincronización completada!")
    }

    // Returns silently when there is no session or no remote prefs, and passes a no-op progress
    // callback, so callers get no status text.
    suspend fun reloadFromCloud() {
        profilesManager.awaitReady()
        val prefs = sessionStore.getSession()?.let { userDataService.loadFirstPreference(it.accessToken) } ?: return
        loadLocalState(prefs) { _, _ -> }
    }

    // Applies one remote record to each repository in a fixed order, with the provider first and
    // before any progress is reported. Its progress stops at 0.4, which pullAll continues from.
    private suspend fun loadLocalState(prefs: RemoteUserPreferences, onProgress: (Float, String) -> Unit) {
        providerRepo.applySyncResult(prefs)

        onProgress(0.15f, "Cargando favoritos…")
        favoritesRepo.applySyncResult(prefs)
        movieSeriesRepo.applySyncResult(prefs)

        onProgress(0.3f, "Cargando preferencias de categorías…")
        hiddenCatRepo.applySyncResult(prefs)

        onProgress(0.4f, "Cargando configuración de canales…")
        hiddenChannelsRepo.applySyncResult(prefs)
        channelOrderRepo.applySyncResult(prefs)
        watchProgressRepo.applySyncResult(prefs)
        movieProgressRepo.applySyncResult(prefs)
        seriesCompletedRepo.applySyncResult(prefs)
        watchedContentRepo.applySyncResult(prefs)
        customListsRepo.applySyncResult(prefs)
        customTvCategoriesRepo.applySyncResult(prefs)
        seriesFollowupRepo.applySyncResult(prefs)
        episodeProgressRepo.applySyncResult(prefs)
        epgScheduleRepo.applySyncResult(prefs)
        availabilityAlertsRepo.applySyncResult(prefs)
        searchHistoryRepo.applySyncResult(prefs)
        playerSettingsRepo.applySyncResult(prefs)
        stremioConfigRepo.applySyncResult(prefs)
    }

    private suspend fun refreshIptvSource(onProgress: (Float, String) -> Unit) {
        // With no active provider the method returns without any progress report, so pullAll jumps
        // straight to 0.75.
        val active = localProviderRepo.getActiveProvider() ?: return
        if (active.sourceType == SourceType.M3U) {
            onProgress(0.75f, "Fuente M3U, sin actualización necesaria…")
            return
        }

        try {
            onProgress(0.42f, "Verificando fuente IPTV…")
            // Any exception from authentication or counting falls to the catch below, and no
            // account info is saved in that case.
            val authData = xtreamAuthService.authenticate(active.baseUrl, active.username, active.password)
            val txt = authData.userInfo?.status ?: ""
            val txt2 = authData.userInfo?.expDate ?: ""
            // Unparseable or missing numbers fall back to defaults: maxConnections "5" gives 5,
            // "abc" or null gives 1, and activeConnections null gives 0.
            val d = authData.userInfo?.maxConnections?.toIntOrNull() ?: 1
            val d2 = authData.userInfo?.activeConnections?.toIntOrNull() ?: 0
            val baseAccount = AccountInfo(
                status = txt,
                expDate = txt2,
                maxConnections = d,
                activeConnections = d2
            )
            // Counts are reused only when lastRefreshAt is positive, less than 12 hours old and at
            // least one count is non-negative. Example: refreshed 3 hours ago (10,800,000 ms) with
            // channelCount 1200 and movieCount -1 is reused; 13 hours ago forces a recount.
            val cachedState = accountInfoRepo.loadAccountInfo()
            // Recent cached catalog counts are reused instead of counting again
            if (
                cachedState != null &&
                cachedState.lastRefreshAt > 0L &&
                System.currentTimeMillis() - cachedState.lastRefreshAt < CACHED_COUNTS_MAX_AGE_MS &&
                (
                    cachedState.channelCount >= 0 ||
                        cachedState.movieCount >= 0 ||
                        cachedState.seriesCount >= 0
                    )
            ) {
                // Keeps the cached lastRefreshAt, so reusing counts does not restart the 12-hour
                // window; the connection and status fields are still taken fresh.
                accountInfoRepo.saveAccountInfo(
                    baseAccount.copy(
                        channelCount = cachedState.channelCount,
                        movieCount = cachedState.movieCount,
                        seriesCount = cachedState.seriesCount,
                        lastRefreshAt = cachedState.lastRefreshAt
                    )
                )
                onProgress(0.74f, "Fuente IPTV actualizada")
                return
            }
            // Counts run one after another and build up a single AccountInfo by copy; it is saved
            // only once, with the current time, after all three succeed.
            onProgress(0.5f, "Cargando canales…")
            val channels = catalogCounts.countChannels()
            val withChannels = baseAccount.copy(channelCount = channels)
            onProgress(0.58f, "Cargando películas…")
            val movies = catalogCounts.countMovies()
            val withMovies = withChannels.copy(movieCount = movies)
            onProgress(0.66f, "Cargando series…")
            val series = catalogCounts.countSeries()
            accountInfoRepo.saveAccountInfo(
                withMovies.copy(
                    seriesCount = series,
                    lastRefreshAt = System.currentTimeMillis()
                )
            )
            onProgress(0.74f, "Fuente IPTV actualizada")
        } catch (e: Exception) {
            println("RadioVision [SyncManager] refreshIptvSource failed (non-fatal): ${e.message}")
            onProgress(0.74f, "Fuente IPTV: sin conexión, se continúa…")
        }
    }

    companion object {
        // 12 hours
        private const val CACHED_COUNTS_MAX_AGE_MS = 43_200_000L

        /**
         * Deletes every child of the directory but keeps the directory itself. A null directory or
         * a null listing does nothing, and a child that fails to delete is skipped without
         * stopping the rest.
         */
        @JvmStatic
        fun clearDirectory(directory: File?) {
            directory?.listFiles()?.forEach { file ->
                runCatching { file.deleteRecursively() }
            }
        }
    }
}
