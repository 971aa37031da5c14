package app.di2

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
import app.recording.RecordingAlarmScheduler
import app.recording2.ChannelRepository
import app.recording2.RecordingManager
import app.reminder.EpgReminderScheduler
import app.reminder.ReminderAlarms
import app.remote.CinemetaClient
import app.remote.CinemetaSource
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
import app.scope.AppScope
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
import app.sync.CompositionHandle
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
 * The definitions live in an extension function so the same set can be applied to any Module. This
 * module applies them once.
 */
val appModule: Module = module { declareDefinitions() }

/**
 * Every entry binds only its concrete class, because no definition adds a bind or an explicit
 * interface type. A constructor that asks for a supertype will therefore not resolve from here.
 * new(::X) fills each constructor parameter with get(), so a parameter whose type has no
 * definition in a loaded module fails when the instance is first resolved, not when the module
 * loads. Order of entries does not matter, because resolution is lazy. Two singles that need each
 * other through their constructors cannot both be built.
 */
fun Module.declareDefinitions() {
    // Singles are created on first request and then reused for the container's lifetime.
    // Everything below that is a single shares state with all of its dependents.
    single { new(::SupabaseAuthService) }
    // One SessionStore instance is shared by the refresher, repository and every other consumer,
    // so a session change made through one is seen by all.
    single { new(::SessionStore) }
    single { new(::SessionExpiryNotifier) }
    single { new(::TokenRefresher) }
    single { new(::AuthRepository) }
    // View models use factory, so each get() builds a fresh instance with no shared state. Any
    // retention across configuration changes depends on where the caller stores the instance, not
    // on this definition.
    factory { new(::LoginViewModel) }
    factory { new(::AuthViewModel) }
    single { new(::LicenseClient) }
    single { new(::LicenseCache) }
    single { new(::LicenseManager) }
    single { new(::UpdateService) }
    single { new(::UpdateInstaller) }
    single { new(::ProviderSettingsStore) }
    single { new(::ProviderSyncRepository) }
    // CatalogHolder is a single, so every repository and view model that takes it reads and writes
    // the same holder.
    single { new(::CatalogHolder) }
    single { new(::CompositionHandle) }
    single { new(::XtreamAuthService) }
    single { new(::CinemetaClient) }
    factory { new(::LicenseViewModel) }
    single { new(::ChannelCountUseCase) }
    factory { new(::AccountStatusViewModel) }
    single { new(::XtreamApiClient) }
    single { new(::SeriesFlowProvider) }
    single { new(::M3uCatalogProvider) }
    // CatalogRepository and CatalogRepository2 are separate types with separate instances, so
    // state held in one is not visible through the other.
    single { new(::CatalogRepository) }
    single { new(::PlaylistRouter) }
    single { new(::CatalogDao) }
    single { new(::CacheKeys) }
    single { new(::LocalAlertRepository) }
    single { new(::DataSourceFactory) }
    single { new(::DataSourceProvider) }
    single { new(::FavoriteChannelStore) }
    single { new(::FavoritesRepository) }
    single { new(::CategoryVisibilityPrefs) }
    single { new(::ActiveProfileStore) }
    single { new(::ProfileContextWrapper) }
    single { new(::ProfileRemoteSource) }
    single { new(::DefaultProfileSaver) }
    single { new(::FriendsRemote) }
    single { new(::ConnectionCounter) }
    single { new(::RatingService) }
    single { new(::SessionResolver) }
    single { new(::ScheduledRecordingRepository) }
    single { new(::ChannelRepository) }
    single { new(::TvPlayCommandRepository) }
    single { new(::AnalyticsTracker) }
    single { new(::SupabasePreferencesRepository) }
    single { new(::ContentSync) }
    single { new(::RealtimeSubscriber) }
    single { new(::DownloadActivityRemote) }
    single { new(::FavoriteChannelRepository) }
    single { new(::FavoritesSync) }
    single { new(::SyncedHiddenCategoriesRepository) }
    single { new(::TokenStore) }
    single { new(::CatalogSettingsStore) }
    single { new(::CatalogWatchlistStore) }
    single { new(::WatchProgressStore) }
    single { new(::RemoteWatchProgressRepository) }
    single { new(::PlaybackHistory) }
    single { new(::WatchedContentStore) }
    single { new(::WatchedSyncRepository) }
    single { new(::StateHolder) }
    single { new(::CustomListStore) }
    single { new(::SyncedListRepository) }
    single { new(::DocumentWriter) }
    single { new(::CustomTvCategoryStore) }
    single { new(::ChannelSyncRepository) }
    single { new(::RecordStore) }
    single { new(::SearchHistoryStore) }
    single { new(::SearchHistoryRepository) }
    single { new(::PlaylistStore) }
    single { new(::SubtitleSettingsStore) }
    single { new(::SyncedSettingsRepository) }
    single { new(::CurrentValueHolder) }
    single { new(::UserDataDao) }
    single { new(::EpisodeProgressStore) }
    single { new(::CatalogSink) }
    single { new(::EpisodeProgressSync) }
    // CacheStore and CacheStore2 are distinct definitions, so each gets its own instance.
    single { new(::CacheStore) }
    single { new(::MovieProgressStore) }
    single { new(::CatalogSinkWriter) }
    single { new(::MovieProgressRepository) }
    single { new(::CatalogLocalStore) }
    single { new(::CompletedSeriesRepository) }
    single { new(::SeriesWatchRepository) }
    single { new(::CacheStore2) }
    single { new(::SeriesFollowupRepository) }
    single { new(::SyncedSeriesRepository) }
    single { new(::LocalStore) }
    single { new(::ChannelOrderStore) }
    single { new(::ChannelOrderSync) }
    single { new(::CategoryStore) }
    single { new(::HiddenChannelStore) }
    single { new(::HiddenChannelSync) }
    single { new(::ContentDao) }
    single { new(::ProgressReporter) }
    single { new(::SyncManager) }
    single { new(::ScheduleStore) }
    single { new(::SyncProgressStore) }
    single { new(::ItemStore) }
    single { new(::CatalogLibraryStore) }
    single { new(::SetStore) }
    single { new(::XtreamMovieRepository) }
    // The live-TV view models are factories, so two screens that each inject one do not share
    // state unless they share the instance themselves.
    factory { new(::ChannelsViewModel) }
    factory { new(::LiveTvViewModel) }
    factory { new(::FavoritesViewModel) }
    single { new(::MediaCacheProvider) }
    factory { new(::LivePlayerViewModel) }
    // SeriesViewModel2 and SeriesViewModel are separate factories, and injecting one never yields
    // the other.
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
    single { new(::RemoteSyncAlertRepository) }
    factory { new(::DiscoverViewModel) }
    factory { new(::BrowseViewModel) }
    factory { new(::CategoriesViewModel) }
    factory { new(::SearchViewModel) }
    single { new(::XtreamSeriesService) }
    single { new(::XtreamSeriesRepository) }
    single { new(::SmartSeriesRepository) }
    single { new(::DebridSettings) }
    single { new(::IptvPlaylistSource) }
    single { new(::CinemetaSource) }
    single { new(::StreamFetcher) }
    single { new(::StremioSourceProvider) }
    single { new(::CatalogRepository2) }
    single { new(::StreamResolver) }
    single { new(::MovieRepository) }
    single { new(::SourceCollection) }
    single { new(::CatalogRemoteSource) }
    single { new(::DataRepository) }
    factory { new(::CategorySeriesViewModel) }
    factory { new(::ChannelSearchViewModel) }
    factory { new(::SeriesViewModel) }
    single { new(::SeriesSummaryCache) }
    factory { new(::SeriesSeasonViewModel) }
    single { new(::QueueStore) }
    factory { new(::WatchProgressViewModel) }
    // BrowseViewModel2 and BrowseViewModel are independent factories, each yielding a new instance
    // per request.
    factory { new(::BrowseViewModel2) }
    factory { new(::ContinueWatchingViewModel) }
    factory { new(::CategoryOrderViewModel) }
    single { new(::BaseUrlResolver) }
    single { new(::DnsCache) }
    // AppScope is a single, so every dependent receives the same instance for as long as the
    // container lives.
    single { new(::AppScope) }
    // The download and recording schedulers are singles, so they all share one AppScope instance
    // when they take it as a constructor parameter.
    single { new(::OfflineDownloadManager) }
    single { new(::RecordingAlarmScheduler) }
    single { new(::ReminderAlarms) }
    single { new(::EpgReminderScheduler) }
    single { new(::RecordingManager) }
    single { new(::DownloadActivityStore) }
    // IptvRepository, like every single here, is not built at startup. It is created the first
    // time something resolves it.
    single { new(::IptvRepository) }
}
