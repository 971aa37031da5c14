/*
 * Registers the app's object graph with Koin: auth, licensing, catalog sources, per-profile stores
 * and their sync repositories, playback, downloads and recordings. A single is built on its first
 * lookup and then shared for the life of the container; a factory, used here for the view models,
 * builds a new instance on every lookup. Lookups resolve when a definition is first requested, not
 * in declaration order, so a definition may refer to one declared further down. Many local stores
 * take a ProfileContextWrapper and are wrapped by a sync repository that is also bound under an
 * interface type, so both lookups return the same instance. SyncManager and EpgCache are both
 * given the same xmltv_epg.xml file in the cache directory.
 */
package app.di2

import android.content.Context
import android.provider.Settings
import androidx.room.Room
import api.LovercastPublicApi
import app.di2.SettingsSupplier
import app.sync.AccountInfoStore
import app.sync.CachedMatchSource
import app.sync.EpgCache
import app.sync.EpisodeProgressRepository
import app.sync.MovieProgressStore2
import app.sync.PlayerSettings
import app.sync.AggregatingMovieRepository
import app.sync.AggregatingSeriesRepository
import app.sync.DefaultCatalogHolder
import app.ui.movies.ContextActionLambda
//WAIT import app.ui.settings.RepositoryCoroutine
import com.dortedor.lovercast.data.local.CatalogDatabase
import com.dortedor.lovercast.data.local.UserDataDatabase
import core.ContentRefresher
import java.io.File
import java.util.concurrent.TimeUnit
import license.LicenseDeviceInfo
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import app.analytics.AnalyticsTracker
import app.auth2.AuthRepository
import app.auth2.SessionExpiryNotifier
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.catalog.AccountStatusViewModel
import app.catalog.AuthViewModel
import app.catalog.BrowseViewModel
import app.catalog.BrowseViewModel2
import app.catalog.CategoriesViewModel
import app.catalog.CategoryOrderViewModel
import app.catalog.CategorySeriesViewModel
import app.catalog.ChannelSearchViewModel
import app.catalog.ChannelsViewModel
import app.catalog.ContinueWatchingViewModel
import app.catalog.DiscoverViewModel
import app.catalog.FavoritesViewModel
import app.catalog.LicenseViewModel
import app.catalog.LiveTvViewModel
import app.catalog.LoginViewModel
import app.catalog.MovieDetailViewModel
import app.catalog.MoviesViewModel
import app.catalog.SearchViewModel
import app.catalog.SeriesSeasonViewModel
import app.catalog.SeriesViewModel
import app.catalog.SeriesViewModel2
import app.catalog.WatchProgressViewModel
import app.catalog2.CatalogDao
import app.catalog2.UserDataDao
import app.download.DownloadActivityStore
import app.download.OfflineDownloadManager
import app.media.cache.MediaCacheProvider
import app.network3.BaseUrlResolver
import app.network3.DnsCache
import app.network3.IptvRepository
import app.network3.PlayerSettingsStore
import app.recording.RecordingAlarmScheduler
import app.recording2.ChannelRepository
import app.recording2.RecordingManager
import app.reminder.EpgReminderScheduler
import app.reminder.ReminderAlarms
import app.remote.CinemetaClient
import app.remote.DownloadActivityRemote
import app.remote.FaCacheRepository
import app.remote.FilmaffinityApi
import app.remote.FriendsRemote
import app.remote.LicenseClient
import app.remote.ProfileRemoteSource
import app.remote.RatingService
import app.remote.RealtimeSubscriber
import app.remote.RemoteTextClient
import app.remote.ScheduledRecordingRepository
import app.remote.StreamFetcher
import app.remote.SupabaseAuthService
import app.remote.SupabasePreferencesRepository
import app.remote.TmdbService
import app.remote.TranslationService
import app.remote.TvPlayCommandRepository
import app.remote.UpdateService
import app.remote.XtreamApiClient
import app.remote.XtreamAuthService
import app.remote.XtreamSeriesService
import app.remote.XtreamVodClient
//WAIT import app.scope.AppScope
import app.storage.UpdateInstaller
import app.sync.ActiveProfileStore
import app.sync.CacheKeys
import app.sync.CacheStore
import app.sync.CacheStore2
import app.sync.CatalogHolder
import app.sync.CatalogLibraryStore
import app.sync.CatalogLocalStore
import app.sync.CatalogRemoteSource
import app.sync.CatalogRepository
import app.sync.CatalogRepository2
import app.sync.CatalogSettingsStore
import app.sync.CatalogSink
import app.sync.CatalogSinkWriter
import app.sync.CatalogWatchlistStore
import app.sync.CategoryStore
import app.sync.CategoryVisibilityPrefs
import app.sync.ChannelCountUseCase
import app.sync.ChannelOrderStore
import app.sync.ChannelOrderSync
import app.sync.ChannelSyncRepository
import app.sync.CompletedSeriesRepository
//WAIT import app.sync.CompositionHandle
import app.sync.ConnectionCounter
import app.sync.ContentDao
import app.sync.ContentSync
import app.sync.CurrentValueHolder
import app.sync.CustomListStore
import app.sync.CustomTvCategoryStore
import app.sync.DataRepository
import app.sync.DataSourceFactory
import app.sync.DataSourceProvider
import app.sync.DebridSettings
import app.sync.DefaultProfileSaver
import app.sync.DocumentWriter
import app.sync.EpisodeProgressStore
import app.sync.EpisodeProgressSync
import app.sync.FavoriteChannelRepository
import app.sync.FavoriteChannelStore
import app.sync.FavoritesRepository
import app.sync.FavoritesSync
import app.sync.HiddenChannelStore
import app.sync.HiddenChannelSync
import app.sync.IptvPlaylistSource
import app.sync.ItemStore
import app.sync.LocalAlertRepository
import app.sync.LocalStore
import app.sync.M3uCatalogProvider
import app.sync.MovieProgressRepository
import app.sync.MovieProgressStore
import app.sync.MovieRepository
import app.sync.PlaybackHistory
import app.sync.PlaylistRouter
import app.sync.PlaylistStore
import app.sync.ProfileContextWrapper
import app.sync.ProgressReporter
import app.sync.ProviderSettingsStore
import app.sync.ProviderSyncRepository
import app.sync.QueueStore
import app.sync.RecordStore
import app.sync.RemoteSyncAlertRepository
import app.sync.RemoteWatchProgressRepository
import app.sync.ScheduleStore
import app.sync.SearchHistoryRepository
import app.sync.SearchHistoryStore
import app.sync.SeriesFlowProvider
import app.sync.SeriesFollowupRepository
import app.sync.SeriesSummaryCache
import app.sync.SeriesWatchRepository
import app.sync.SessionResolver
import app.sync.SetStore
import app.sync.SmartSeriesRepository
import app.sync.SourceCollection
import app.sync.StateHolder
import app.sync.StremioSourceProvider
import app.sync.StreamResolver
import app.sync.PlaybackSessionTracker
import app.sync.SubtitleSettingsStore
import app.sync.SyncManager
import app.sync.SyncProgressStore
import app.sync.SyncedHiddenCategoriesRepository
import app.sync.SyncedListRepository
import app.sync.SyncedSeriesRepository
import app.sync.SyncedSettingsRepository
import app.sync.TokenStore
import app.sync.WatchProgressStore
import app.sync.WatchedContentStore
import app.sync.WatchedSyncRepository
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import app.sync.XtreamSeriesRepository
import app.ui.player.LivePlayerViewModel
import license.LicenseCache
import license.LicenseManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.module

/**
 * The module to load into Koin at startup; it only applies declareDefinitions, whose receiver form
 * lets the same definitions be declared into any Module.
 */
val appModule: Module = module { declareDefinitions() }

fun Module.declareDefinitions() {
    // new(::X) calls the constructor and fills each parameter with get() of its declared type, so
    // adding a constructor parameter needs a matching definition here or the lookup fails at
    // runtime.
    single { new(::SupabaseAuthService) }
    single { new(::SessionStore) }
    single { new(::SessionExpiryNotifier) }
    // The clock lambda gives epoch seconds by integer division, which truncates: 12_345_678 ms
    // becomes 12_345 s, not 12_346.
    single { TokenRefresher(get(), get(), get(), { System.currentTimeMillis() / 1000 }) }
    single { new(::AuthRepository) }
    // A factory: every injection point gets a fresh LoginViewModel, and no state is shared between
    // screens.
    factory { new(::LoginViewModel) }
    factory { new(::AuthViewModel) }
    single { new(::LicenseClient) }
    single { new(::LicenseCache) }
    // Settings.Secure.getString returns null when the Android ID is absent; the Elvis fallback
    // then passes the fixed string "unknown-mobile", so every such device reports the same device
    // id to LicenseManager.
    single { LicenseManager(get(), get(), get(), LicenseDeviceInfo(Settings.Secure.getString(androidContext().contentResolver, "android_id") ?: "unknown-mobile")) }
    single { new(::UpdateService) }
    single { new(::UpdateInstaller) }
    // The explicit type argument makes the lookup ask for ProfileContextWrapper itself, whatever
    // the constructor parameter's declared type is.
    single { ProviderSettingsStore(get<ProfileContextWrapper>()) }
    single { new(::ProviderSyncRepository) }
    // A CatalogHolder lookup returns the instance that get<DefaultCatalogHolder>() resolves, so
    // both types share one object.
    single<CatalogHolder> { get<DefaultCatalogHolder>() }
    //WAIT single { new(::CompositionHandle) }
    single { new(::XtreamAuthService) }
    single { new(::CinemetaClient) }
    factory { new(::LicenseViewModel) }
    single { new(::ChannelCountUseCase) }
    factory { new(::AccountStatusViewModel) }
    single { new(::XtreamApiClient) }
    single { new(::SeriesFlowProvider) }
    single { new(::M3uCatalogProvider) }
    single { new(::CatalogRepository) }
    single { new(::PlaylistRouter) }
    // Only the DAO is registered; the Room database object is reachable only through it.
    // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
    // version changes without a migration, so the cached catalog is lost instead of the open
    // failing.
    single { Room.databaseBuilder(androidContext().applicationContext, CatalogDatabase::class.java, "catalog_cache.db").fallbackToDestructiveMigration().build().catalogDao() }
    single { new(::CacheKeys) }
    single { LocalAlertRepository(get<ProfileContextWrapper>()) }
    // This is fully qualified because app.recording2.ChannelRepository is imported under the same
    // simple name; the plain ChannelRepository further down is the recording2 one.
    single { app.sync.ChannelRepository(get<PlaylistRouter>(), get(), get()) }
    // DataSourceFactory and DataSourceProvider both resolve to this single
    // app.sync.ChannelRepository instance, so state held in it is seen through both interfaces.
    single<DataSourceFactory> { get<app.sync.ChannelRepository>() }
    single<DataSourceProvider> { get<app.sync.ChannelRepository>() }
    single { FavoriteChannelStore(get<ProfileContextWrapper>()) }
    single { FavoritesRepository(get<ProfileContextWrapper>()) }
    single { CategoryVisibilityPrefs(get<ProfileContextWrapper>()) }
    single { new(::ActiveProfileStore) }
    // Declared after the stores that ask for it, which works because each single resolves on its
    // first lookup.
    single { new(::ProfileContextWrapper) }
    single { new(::ProfileRemoteSource) }
    single { new(::DefaultProfileSaver) }
    single { new(::FriendsRemote) }
    single { new(::ConnectionCounter) }
    single { new(::RatingService) }
    single { new(::SessionResolver) }
    // A LovercastPublicApi lookup returns the SessionResolver singleton and not a separate object.
    single<LovercastPublicApi> { get<SessionResolver>() }
    single { new(::ScheduledRecordingRepository) }
    single { new(::ChannelRepository) }
    single { new(::TvPlayCommandRepository) }
    single { new(::AnalyticsTracker) }
    single { new(::SupabasePreferencesRepository) }
    single { new(::ContentSync) }
    // Its clock is compared with the token expiry, in epoch seconds.
    single { RealtimeSubscriber(get(), get()) { System.currentTimeMillis() / 1000 } }
    single { new(::DownloadActivityRemote) }
    single { new(::FavoriteChannelRepository) }
    single { new(::FavoritesSync) }
    single { new(::SyncedHiddenCategoriesRepository) }
    // Each interface binding here reuses the concrete singleton, so TokenStore,
    // CatalogSettingsStore and CatalogWatchlistStore lookups get the FavoriteChannelRepository,
    // FavoritesSync and SyncedHiddenCategoriesRepository instances.
    single<TokenStore> { get<FavoriteChannelRepository>() }
    single<CatalogSettingsStore> { get<FavoritesSync>() }
    single<CatalogWatchlistStore> { get<SyncedHiddenCategoriesRepository>() }
    single { new(::WatchProgressStore) }
    single { new(::RemoteWatchProgressRepository) }
    single { new(::PlaybackHistory) }
    single { WatchedContentStore(get<ProfileContextWrapper>()) }
    // The local store is pinned by type; the other four arguments are filled by type inference
    // from the constructor.
    single { WatchedSyncRepository(get<WatchedContentStore>(), get(), get(), get(), get()) }
    single<StateHolder> { get<WatchedSyncRepository>() }
    single { CustomListStore(get<ProfileContextWrapper>()) }
    single { SyncedListRepository(get<CustomListStore>(), get(), get()) }
    single<DocumentWriter> { get<SyncedListRepository>() }
    single { CustomTvCategoryStore(get<ProfileContextWrapper>()) }
    single { ChannelSyncRepository(get<CustomTvCategoryStore>(), get(), get()) }
    single<RecordStore> { get<ChannelSyncRepository>() }
    single { SearchHistoryStore(get<ProfileContextWrapper>()) }
    single { SearchHistoryRepository(get<SearchHistoryStore>(), get(), get()) }
    single<PlaylistStore> { get<SearchHistoryRepository>() }
    single { SubtitleSettingsStore(get<ProfileContextWrapper>()) }
    single { SyncedSettingsRepository(get<SubtitleSettingsStore>(), get(), get()) }
    single<CurrentValueHolder<PlayerSettings>> { get<SyncedSettingsRepository>() }
    single<PlayerSettingsStore> { get<SyncedSettingsRepository>() }
    // Being a single, the DAO opens the database of whichever profile is active at its first
    // lookup; a later profile switch does not swap it within the same container.
    single { userDataDao(androidContext(), get()) }
    single { EpisodeProgressStore(get<ProfileContextWrapper>()) }
    // Bound before EpisodeProgressRepository is declared; the lookup still works because it runs
    // only when a CatalogSink is first requested.
    single<CatalogSink> { get<EpisodeProgressRepository>() }
    single { EpisodeProgressRepository(get(), get()) }
    single { EpisodeProgressSync(get<EpisodeProgressRepository>(), get(), get()) }
    single<CacheStore> { get<EpisodeProgressSync>() }
    single { MovieProgressStore(get<ProfileContextWrapper>()) }
    // MovieProgressStore2 is exposed as CatalogSinkWriter on the next line, sharing one instance.
    single { MovieProgressStore2(get(), get()) }
    single<CatalogSinkWriter> { get<MovieProgressStore2>() }
    single { new(::MovieProgressRepository) }
    single<CatalogLocalStore> { get<MovieProgressRepository>() }
    single { CompletedSeriesRepository(get<ProfileContextWrapper>()) }
    single { SeriesWatchRepository(get<CompletedSeriesRepository>(), get(), get()) }
    single<CacheStore2> { get<SeriesWatchRepository>() }
    single { SeriesFollowupRepository(get<ProfileContextWrapper>()) }
    single { SyncedSeriesRepository(get<SeriesFollowupRepository>(), get(), get()) }
    single<LocalStore> { get<SyncedSeriesRepository>() }
    single { ChannelOrderStore(get<ProfileContextWrapper>()) }
    single { ChannelOrderSync(get<ChannelOrderStore>(), get(), get()) }
    single<CategoryStore> { get<ChannelOrderSync>() }
    single { HiddenChannelStore(get<ProfileContextWrapper>()) }
    single { HiddenChannelSync(get<HiddenChannelStore>(), get(), get()) }
    single<ContentDao> { get<HiddenChannelSync>() }
    single { new(::ProgressReporter) }
    single {
        // The arguments are positional and must match SyncManager's constructor order. The sync
        // repositories are passed by their concrete types, so they are the same instances that the
        // interface bindings hand out. The EPG file path matches the one given to EpgCache below.
        SyncManager(get<ProviderSyncRepository>(), get<FavoriteChannelRepository>(), get<FavoritesSync>(), get<SyncedHiddenCategoriesRepository>(), get<SyncProgressStore>(), get<RemoteSyncAlertRepository>(), get<SearchHistoryRepository>(), get<SyncedSettingsRepository>(), get<HiddenChannelSync>(), get<ChannelOrderSync>(), get<RemoteWatchProgressRepository>(), get<WatchedSyncRepository>(), get<SyncedListRepository>(), get<ChannelSyncRepository>(), get<SyncedSeriesRepository>(), get<EpisodeProgressSync>(), get<MovieProgressRepository>(), get<SeriesWatchRepository>(), get<ProgressReporter>(), androidContext(), File(androidContext().cacheDir, "xmltv_epg.xml"), get<CatalogHolder>(), get<AccountInfoStore>(), get<XtreamAuthService>(), get<ChannelCountUseCase>(), get<DefaultProfileSaver>(), get<ActiveProfileStore>(), get<SupabasePreferencesRepository>(), get<SessionStore>())
    }
    single { ScheduleStore(get<ProfileContextWrapper>()) }
    // The schedule store plus two inferred dependencies; the result is also the ItemStore binding.
    single { SyncProgressStore(get<ScheduleStore>(), get(), get()) }
    single<ItemStore> { get<SyncProgressStore>() }
    single<CatalogLibraryStore> { get<RemoteSyncAlertRepository>() }
    // SetStore is built as a CachedMatchSource that wraps an inner CachedMatchSource over
    // XtreamApiClient and an EpgCache using the shared OkHttpClient, and all three get the same
    // CatalogHolder. EpgCache's file is the same path given to SyncManager.
    single<SetStore> { CachedMatchSource(CachedMatchSource(get<XtreamApiClient>(), get<CatalogHolder>()), EpgCache(get<OkHttpClient>(), get<CatalogHolder>(), File(androidContext().cacheDir, "xmltv_epg.xml")), get<CatalogHolder>()) }
    single { new(::XtreamMovieRepository) }
    factory { new(::ChannelsViewModel) }
    factory { new(::LiveTvViewModel) }
    factory { new(::FavoritesViewModel) }
    single { new(::MediaCacheProvider) }
    factory { new(::LivePlayerViewModel) }
    factory { new(::SeriesViewModel2) }
    factory { new(::MoviesViewModel) }
    single { new(::XtreamRepository) }
    factory { new(::MovieDetailViewModel) }
    single { new(::TmdbService) }
    single { new(::FilmaffinityApi) }
    single { new(::TranslationService) }
    single { new(::FaCacheRepository) }
    single { new(::XtreamVodClient) }
    single { new(::RemoteTextClient) }
    single { RemoteSyncAlertRepository(get<LocalAlertRepository>(), get(), get()) }
    factory { new(::DiscoverViewModel) }
    factory { new(::BrowseViewModel) }
    factory { new(::CategoriesViewModel) }
    factory { new(::SearchViewModel) }
    single { new(::XtreamSeriesService) }
    single { new(::XtreamSeriesRepository) }
    single { new(::SmartSeriesRepository) }
    single { new(::DebridSettings) }
    // The Xtream movie and series repositories, as DefinitionFactory #9 gives them; with the aggregates here the
    // graph loops (CatalogRemoteSource -> SourceCollection -> IptvPlaylistSource -> CatalogRemoteSource).
    single { IptvPlaylistSource(get(), get<XtreamRepository>(), get<SmartSeriesRepository>()) }
    single { new(::StreamFetcher) }
    // StremioSourceProvider gets the DebridSettings singleton wrapped in a SettingsSupplier, plus
    // the MovieRepository and CatalogRepository2 singletons.
    single { get<DebridSettings>().let { debrid -> StremioSourceProvider(SettingsSupplier(debrid, 2), get<MovieRepository>(), get<CatalogRepository2>()) } }
    single { new(::CatalogRepository2) }
    single { PlaybackSessionTracker() }
    // The provider lambda calls debrid.getProvider() each time StreamResolver invokes it, not once
    // at construction, so it sees the provider DebridSettings holds at that moment.
    single { get<DebridSettings>().let { debrid -> StreamResolver(get(), debrid) { debrid.getProvider() } } }
    single { new(::MovieRepository) }
    // listOf keeps its order, so SourceCollection holds the IPTV source first and the Stremio
    // source second.
    single { SourceCollection(listOf(get<IptvPlaylistSource>(), get<StremioSourceProvider>())) }
    // Both aggregating repositories take their constructor argument by inferred type; being
    // singles, each is built once and then shared.
    single<CatalogRemoteSource> { AggregatingMovieRepository(get()) }
    single<DataRepository> { AggregatingSeriesRepository(get()) }
    factory { new(::CategorySeriesViewModel) }
    factory { new(::ChannelSearchViewModel) }
    factory { new(::SeriesViewModel) }
    single { new(::SeriesSummaryCache) }
    factory { new(::SeriesSeasonViewModel) }
    single<QueueStore> { get<RemoteWatchProgressRepository>() }
    factory { new(::WatchProgressViewModel) }
    factory { new(::BrowseViewModel2) }
    factory { new(::ContinueWatchingViewModel) }
    factory { new(::CategoryOrderViewModel) }
    single { new(::BaseUrlResolver) }
    single { new(::DnsCache) }
    // The shared OkHttp client: the caching resolver, no read timeout (live streams), 15 s to connect.
    single { OkHttpClient.Builder().readTimeout(0L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).retryOnConnectionFailure(true).dns(get<DnsCache>()).build() }
    single { new(::AccountInfoStore) }
    single { new(::ContentRefresher) }
    // AppScope is a single, so every dependent receives the same instance for as long as the
    // container lives.
    //WAIT single { new(::AppScope) }
    // The download and recording schedulers are singles, so they all share one AppScope instance
    // when they take it as a constructor parameter.
    // CoreDefinitionFactory hands a merged lambda (RepositoryCoroutine kind 16) the tree lacks; this resolves the
    // download URL the way the cast screen resolves a stream's: its origin replaced by the resolved base URL.
    single {
        // The regex matches the scheme and authority, i.e. everything up to the first slash after
        // the host, so the path and query are kept. resolveBaseUrl is evaluated before
        // replaceFirst and therefore runs for every URL, and a URL without an http or https prefix
        // comes back unchanged.
        get<BaseUrlResolver>().let { resolver ->
            OfflineDownloadManager(androidContext(), get(), get()) { url -> Regex("^https?://[^/]+").replaceFirst(url, resolver.resolveBaseUrl(url)) }
        }
    }
    single { new(::RecordingAlarmScheduler) }
    single { new(::ReminderAlarms) }
    single { new(::EpgReminderScheduler) }
    // The start and stop actions are created once per singleton and then invoked with each
    // recording id. Scheduling and cancelling delegate to the shared RecordingAlarmScheduler,
    // which receives the id and the startMs value unchanged.
    single {
        val alarmScheduler = get<RecordingAlarmScheduler>()
        // Built on androidContext(), which Koin supplies as the Android context registered at
        // startup.
        val start = ContextActionLambda(androidContext(), 5)
        val stop = ContextActionLambda(androidContext(), 6)
        RecordingManager(androidContext(), { id -> start(id) }, { id -> stop(id) }, { id, startMs -> alarmScheduler.schedule(id, startMs) }, { id -> alarmScheduler.cancel(id) })
    }
    single { new(::DownloadActivityStore) }
    single { new(::IptvRepository) }
}

/**
 * The per-profile user database: the default profile (or none) keeps user_data.db, another profile
 * gets user_data__<id>.db.
 */
private fun userDataDao(context: Context, activeProfileStore: ActiveProfileStore): UserDataDao {
    // Read once, when the single DAO is first requested.
    val profileId = activeProfileStore.getActiveProfileId()
    // With profile id "p7" and a different stored default, the file name becomes user_data__p7.db.
    // If "default_profile_id" is not stored, getString returns null, so any non-null profile id
    // gets a suffix, including the one that is meant to be the default.
    val profileSuffix = if (profileId == null || profileId == activeProfileStore.prefs.getString("default_profile_id", null)) "" else "__$profileId"
    // allowMainThreadQueries stops Room from throwing when DAO calls run on the main thread.
    // Unlike the catalog database, there is no destructive fallback here, so a schema change
    // without a migration makes the open fail instead of dropping user data.
    return Room.databaseBuilder(context.applicationContext, UserDataDatabase::class.java, "user_data$profileSuffix.db")
        .allowMainThreadQueries()
        .build()
        .userDataDao()
}
