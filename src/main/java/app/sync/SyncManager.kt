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
    private val providerRepo: ProviderRepository,
    private val favoritesRepo: FavoritesRepository,
    private val movieSeriesRepo: MovieSeriesRepository,
    private val hiddenCatRepo: HiddenCategoryRepository,
    private val epgScheduleRepo: EpgScheduleRepository,
    private val availabilityAlertsRepo: AvailabilityAlertsRepository,
    private val searchHistoryRepo: SearchHistoryRepository,
    private val playerSettingsRepo: PlayerSettingsRepository,
    private val hiddenChannelsRepo: HiddenChannelsRepository,
    private val channelOrderRepo: ChannelOrderRepository,
    private val watchProgressRepo: WatchProgressRepository,
    private val watchedContentRepo: WatchedContentRepository,
    private val customListsRepo: CustomListsRepository,
    private val customTvCategoriesRepo: CustomTvCategoriesRepository,
    private val seriesFollowupRepo: SeriesFollowupRepository,
    private val episodeProgressRepo: EpisodeProgressRepository,
    private val movieProgressRepo: MovieProgressRepository,
    private val seriesCompletedRepo: SeriesCompletedRepository,
    private val stremioConfigRepo: StremioConfigRepository,
    private val appContext: Context,
    private val cacheDir: File?,
    private val localProviderRepo: LocalProviderRepository,
    private val accountInfoRepo: AccountInfoRepository,
    private val xtreamAuthService: XtreamAuthService,
    private val catalogCounts: ChannelCountUseCase,
    private val profilesManager: ProfilesManager,
    private val activeProfileStore: ActiveProfileStore,
    private val userDataService: SupabasePreferencesRepository,
    private val sessionStore: SessionStore
) {
    suspend fun pullAll(onProgress: (Float, String) -> Unit) {
        onProgress(0f, "Cargando configuración del servidor…")
        // Every entry point waits for profilesManager before touching any repository.
        profilesManager.awaitReady()
        // This is null when there is no session or no stored preference. Local data is then left
        // as is, but it is still uploaded below.
        val prefs = sessionStore.getSession()?.let { userDataService.loadFirstPreference(it.userId) }
        if (prefs != null) {
            // loadLocalState reports progress up to 0.4. The fallback message uses the same value,
            // so both paths reach the IPTV step at the same point.
            loadLocalState(prefs, onProgress)
        } else {
            onProgress(0.4f, "Nube no disponible, se continúa con lo local…")
        }

        refreshIptvSource(onProgress)

        onProgress(0.75f, "Sincronizando cuenta…")
        // This upload runs after the cloud state has been applied and the source checked, so what
        // gets pushed back already includes the remote changes.
        providerRepo.uploadProvider(providerRepo.localProviderRepo.provider)

        onProgress(0.85f, "Sincronizando preferencias…")
        favoritesRepo.pushFavoritesRemote()
        movieSeriesRepo.syncAllFavorites()
        hiddenCatRepo.uploadHiddenState()
        hiddenChannelsRepo.pushHiddenChannels()
        channelOrderRepo.pushOrder()
        watchProgressRepo.saveToServer()
        watchedContentRepo.syncAll()
        customListsRepo.uploadLists()
        customTvCategoriesRepo.uploadCategories()
        seriesFollowupRepo.uploadSeries()
        episodeProgressRepo.pushProgressToServer()
        movieProgressRepo.pushProgress()
        seriesCompletedRepo.syncCompletedSeries()
        epgScheduleRepo.pushLocalProgress()
        availabilityAlertsRepo.syncAlerts()
        searchHistoryRepo.saveToServer()
        playerSettingsRepo.syncPlayerSettings()
        stremioConfigRepo.pushConfig()

        onProgress(1f, "¡Todo listo!")
    }

    // This only uploads and never reads the cloud, so local values replace whatever is stored
    // remotely.
    suspend fun pushAll(onProgress: (Float, String) -> Unit) {
        onProgress(0f, "Sincronizando servidor IPTV…")
        profilesManager.awaitReady()
        providerRepo.uploadProvider(providerRepo.localProviderRepo.provider)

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
        customTvCategoriesRepo.uploadCategories()
        seriesFollowupRepo.uploadSeries()
        episodeProgressRepo.pushProgressToServer()
        movieProgressRepo.pushProgress()
        seriesCompletedRepo.syncCompletedSeries()
        epgScheduleRepo.pushLocalProgress()
        availabilityAlertsRepo.syncAlerts()
        searchHistoryRepo.saveToServer()
        playerSettingsRepo.syncPlayerSettings()
        stremioConfigRepo.pushConfig()
        onProgress(1f, "¡Sincronización completada!")
    }

    suspend fun reloadFromCloud() {
        profilesManager.awaitReady()
        // With no session or stored preference, this returns without changing anything.
        val prefs = sessionStore.getSession()?.let { userDataService.loadFirstPreference(it.userId) } ?: return
        loadLocalState(prefs) { _, _ -> }
    }

    // The provider payload is applied before everything else. Progress values here fill the 0 to
    // 0.4 range of pullAll.
    private suspend fun loadLocalState(prefs: RemoteUserPreferences, onProgress: (Float, String) -> Unit) {
        providerRepo.updateFromPayload(prefs)

        onProgress(0.15f, "Cargando favoritos…")
        favoritesRepo.syncFavorites(prefs)
        movieSeriesRepo.mergeRemoteFavorites(prefs)

        onProgress(0.3f, "Cargando preferencias de categorías…")
        hiddenCatRepo.applyRemoteUpdate(prefs)

        onProgress(0.4f, "Cargando configuración de canales…")
        hiddenChannelsRepo.applySyncResult(prefs)
        channelOrderRepo.applyRemote(prefs)
        watchProgressRepo.pushWatchProgress(prefs)
        movieProgressRepo.importProgress(prefs)
        seriesCompletedRepo.saveCompletedIds(prefs)
        watchedContentRepo.applyRemote(prefs)
        customListsRepo.pushLocalLists(prefs)
        customTvCategoriesRepo.importCategories(prefs)
        seriesFollowupRepo.pushLocalSeries(prefs)
        episodeProgressRepo.importProgress(prefs)
        epgScheduleRepo.applyRemoteUpdate(prefs)
        availabilityAlertsRepo.importAlerts(prefs)
        searchHistoryRepo.importHistory(prefs)
        playerSettingsRepo.syncSubtitles(prefs)
        stremioConfigRepo.importConfig(prefs)
    }

    private suspend fun refreshIptvSource(onProgress: (Float, String) -> Unit) {
        val active = localProviderRepo.provider ?: return
        // M3U sources have no account to authenticate. Progress jumps straight to where the
        // account step starts.
        if (active.sourceType == SourceType.M3U) {
            onProgress(0.75f, "Fuente M3U, sin actualización necesaria…")
            return
        }

        try {
            onProgress(0.42f, "Verificando fuente IPTV…")
            val authData = xtreamAuthService.authenticate(active.baseUrl, active.username, active.password)
            val txt = authData.userInfo?.status ?: ""
            val txt2 = authData.userInfo?.expDate ?: ""
            // A missing or non-numeric limit counts as 1 connection. A missing active count counts
            // as 0.
            val d = authData.userInfo?.maxConnections?.toIntOrNull() ?: 1
            val d2 = authData.userInfo?.activeConnections?.toIntOrNull() ?: 0
            val baseAccount = AccountInfo(
                status = txt,
                expirationDate = txt2,
                maxConnections = d,
                activeConnections = d2
            )
            // Cached counts are reused only if all of these hold: a refresh time is recorded
            // (above 0), it is under 12 hours old, and at least one count is non-negative.
            // Otherwise all three catalogs are counted again.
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
                // The cached lastRefreshAt is kept rather than set to now. This lets the cache
                // still expire 12 hours after the real count; refreshing the stamp on every sync
                // would keep old counts alive forever.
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

        @JvmStatic
        fun clearDirectory(directory: File?) {
            // Only the contents are deleted; the directory itself stays. A null directory or an
            // unreadable listing does nothing. A failure on one entry is ignored, and the loop
            // moves on to the next.
            directory?.listFiles()?.forEach { file ->
                runCatching { file.deleteRecursively() }
            }
        }
    }
}
