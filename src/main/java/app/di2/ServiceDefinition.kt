/*
 * Builds the objects that Koin hands out, choosing which one by the numeric id fixed at
 * construction, so one class can act as the factory lambda for many registrations. Each invoke
 * call resolves dependencies from the given scope and either constructs a new instance or returns
 * what the scope already resolves for another type. Several ids come in triples: a per-profile
 * store built from ProfileContextWrapper, a sync object wrapping that store with
 * SupabasePreferencesRepository and SessionStore, and an id that only resolves the sync object
 * again. The parameters holder is never read.
 */
package app.di2

import android.os.Build
import android.provider.Settings
import app.auth2.SessionStore
import app.catalog.FavoritesViewModel
import app.core.AppScope
import app.remote.FaCacheRepository
import app.remote.FilmaffinityApi
import app.remote.LicenseClient
import app.remote.SupabasePreferencesRepository
import app.remote.TmdbService
import app.remote.TranslationService
import app.remote.UpdateService
import app.remote.XtreamApiClient
import app.remote.XtreamAuthService
import app.remote.XtreamVodClient
import app.sync.AccountInfoStore
import app.sync.ActiveProfileStore
import app.sync.CacheKeys
import app.sync.CachedMatchSource
import app.sync.CatalogHolder
import app.sync.ChannelCountUseCase
import app.sync.ChannelOrderStore
import app.sync.ChannelOrderSync
import app.sync.ChannelSyncRepository
import app.sync.CompletedSeriesRepository
import app.sync.DebridSettings
import app.sync.DefaultProfileSaver
import app.sync.EpgCache
import app.sync.EpisodeProgressSync
import app.sync.FavoriteChannelRepository
import app.sync.FavoritesSync
import app.sync.HiddenChannelStore
import app.sync.HiddenChannelSync
import app.sync.M3uCatalogProvider
import app.sync.MovieProgressRepository
import app.sync.ProfileContextWrapper
import app.sync.ProgressReporter
import app.sync.ProviderSyncRepository
import app.sync.RemoteSyncAlertRepository
import app.sync.RemoteWatchProgressRepository
import app.sync.ScheduleStore
import app.sync.SearchHistoryRepository
import app.sync.SeriesFollowupRepository
import app.sync.SeriesWatchRepository
import app.sync.SetStore
import app.sync.SyncManager
import app.sync.SyncProgressStore
import app.sync.SyncedHiddenCategoriesRepository
import app.sync.SyncedListRepository
import app.sync.SyncedSeriesRepository
import app.sync.SyncedSettingsRepository
import app.sync.WatchedSyncRepository
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import java.io.File
import license.LicenseCache
import license.LicenseDeviceInfo
import license.LicenseManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions, one per [id]. */
public class ServiceDefinition(public val id: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Dispatch is by id alone, so any id outside 0 to 28, negatives included, falls to the else
   * branch and builds an XtreamRepository. Each scope.get needs a registration for its type at
   * call time, otherwise Koin throws.
   */
  public override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (id) {
    // Constructs nothing: it returns whatever the scope resolves for MovieProgressRepository, so
    // whether a fresh or shared object comes back depends on how that type is registered.
    0 -> scope.get<MovieProgressRepository>()
    1 -> CompletedSeriesRepository(scope.get<ProfileContextWrapper>())
    2 -> SeriesWatchRepository(scope.get<CompletedSeriesRepository>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    // Re-resolves SeriesWatchRepository, the type id 2 constructs; ids 6, 11, 14 and 19 follow the
    // same pattern for the types built by ids 5, 9, 13 and 18.
    3 -> scope.get<SeriesWatchRepository>()
    4 -> SeriesFollowupRepository(scope.get<ProfileContextWrapper>())
    5 -> SyncedSeriesRepository(scope.get<SeriesFollowupRepository>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    6 -> scope.get<SyncedSeriesRepository>()
    7 -> ChannelOrderStore(scope.get<ProfileContextWrapper>())
    8 -> LicenseCache(scope.androidContext())
    9 -> ChannelOrderSync(scope.get<ChannelOrderStore>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    10 -> UpdateService()
    11 -> scope.get<ChannelOrderSync>()
    12 -> HiddenChannelStore(scope.get<ProfileContextWrapper>())
    13 -> HiddenChannelSync(scope.get<HiddenChannelStore>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    14 -> scope.get<HiddenChannelSync>()
    15 -> ProgressReporter(scope.get<DebridSettings>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    16 -> {
      // The same cacheDir file name is given to EpgCache in id 21, so both branches point at one
      // file; renaming it in only one branch would split them.
      val epgFile = File(scope.androidContext().cacheDir, "xmltv_epg.xml")
      // All 29 arguments are positional and must match the constructor's order. Kotlin evaluates
      // them left to right, so the first unregistered type in this list is the one whose lookup
      // throws.
      SyncManager(scope.get<ProviderSyncRepository>(), scope.get<FavoriteChannelRepository>(), scope.get<FavoritesSync>(), scope.get<SyncedHiddenCategoriesRepository>(), scope.get<SyncProgressStore>(), scope.get<RemoteSyncAlertRepository>(), scope.get<SearchHistoryRepository>(), scope.get<SyncedSettingsRepository>(), scope.get<HiddenChannelSync>(), scope.get<ChannelOrderSync>(), scope.get<RemoteWatchProgressRepository>(), scope.get<WatchedSyncRepository>(), scope.get<SyncedListRepository>(), scope.get<ChannelSyncRepository>(), scope.get<SyncedSeriesRepository>(), scope.get<EpisodeProgressSync>(), scope.get<MovieProgressRepository>(), scope.get<SeriesWatchRepository>(), scope.get<ProgressReporter>(), scope.androidContext(), epgFile, scope.get<CatalogHolder>(), scope.get<AccountInfoStore>(), scope.get<XtreamAuthService>(), scope.get<ChannelCountUseCase>(), scope.get<DefaultProfileSaver>(), scope.get<ActiveProfileStore>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    }
    17 -> ScheduleStore(scope.get<ProfileContextWrapper>())
    18 -> SyncProgressStore(scope.get<ScheduleStore>(), scope.get<SupabasePreferencesRepository>(), scope.get<SessionStore>())
    19 -> scope.get<SyncProgressStore>()
    20 -> {
      val client = scope.get<LicenseClient>()
      val cache = scope.get<LicenseCache>()
      val session = scope.get<SessionStore>()
      // Settings.Secure.getString can return null; the literal fallback then becomes the device
      // id, and every device hitting that case reports the same value.
      val androidId = Settings.Secure.getString(scope.androidContext().getContentResolver(),
          "android_id") ?: "unknown-mobile"
      val model = Build.MODEL
      // The manager gets the client, cache and session resolved above plus the device info; the
      // LicenseCache it receives is the type id 8 builds from the Android context.
      LicenseManager(client, cache, session, LicenseDeviceInfo(androidId))
    }
    // The inner CachedMatchSource pairs the Xtream API client with the catalog. The outer one
    // layers it over an EpgCache that reads the shared xmltv_epg.xml file, and resolves
    // CatalogHolder a third time in this branch.
    21 -> CachedMatchSource(CachedMatchSource(scope.get<XtreamApiClient>(), scope.get<CatalogHolder>()), EpgCache(scope.get<AppScope>(), scope.get<CatalogHolder>(), File(scope.androidContext().cacheDir, "xmltv_epg.xml")), scope.get<CatalogHolder>())
    22 -> FavoritesViewModel(scope.get<SetStore>())
    23 -> TmdbService()
    24 -> FilmaffinityApi()
    25 -> TranslationService()
    26 -> FaCacheRepository()
    27 -> XtreamVodClient()
    // Depends on the types built by ids 23 to 27 plus CacheKeys, and the else branch in turn
    // resolves this repository, so these registrations must all be present before an
    // XtreamRepository can be built.
    28 -> XtreamMovieRepository(scope.get<XtreamVodClient>(), scope.get<CatalogHolder>(), scope.get<TmdbService>(), scope.get<FilmaffinityApi>(), scope.get<FaCacheRepository>(), scope.get<CacheKeys>())
    else -> XtreamRepository(scope.get<XtreamMovieRepository>(), scope.get<M3uCatalogProvider>(), scope.get<CatalogHolder>())
  }
}
