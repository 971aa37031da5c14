/*
 * Builds one dependency per call for the Koin container. Each instance is created with a fixed
 * `kind`, and when it is invoked with a Scope it constructs the object that kind selects. Every
 * collaborator comes from that same scope by class, with no qualifier and no parameters, and the
 * ParametersHolder argument is never read. Many branches depend on objects that other
 * registrations provide, such as view models on stores, the download manager and IPTV repository
 * on `w`, and the cache store on CatalogDao. Each get call therefore triggers construction further
 * down the graph, and a missing registration fails at that call.
 */
package app.di2

import androidx.room.Room
import app.auth2.SessionStore
import app.catalog.AccountStatusViewModel
import app.catalog.CategoryOrderViewModel
import app.catalog.ContinueWatchingViewModel
import app.catalog.LoginViewModel
import app.catalog.SmartSeriesViewModel
import app.catalog2.CatalogDao
import app.download.DownloadActivityStore
import app.download.OfflineDownloadManager
import app.media.cache.MediaCacheProvider
import app.network3.BaseUrlResolver
import app.network3.DnsCache
import app.network3.IptvRepository
import app.recording.RecordingAlarmScheduler
import app.recording2.RecordingManager
import app.reminder.EpgReminderScheduler
import app.reminder.ReminderAlarms
import app.remote.DownloadActivityRemote
import app.remote.RemoteTextClient
import app.remote.SupabasePreferencesRepository
import app.remote.XtreamApiClient
import app.remote.XtreamAuthService
import app.sync.AccountInfoStore
import app.sync.AlertRepository
import app.sync.CatalogCacheStore
import app.sync.CatalogHolder
import app.sync.CatalogLocalStore
import app.sync.CatalogRepository
import app.sync.CategoryOrderStore
import app.sync.DataSourceFactory
import app.sync.DefaultCatalogHolder
import app.sync.DefaultEpisodeSource
import app.sync.DefaultSeriesInfoSource
import app.sync.EpisodeSource
import app.sync.ItemStore
import app.sync.LocalAlertRepository
import app.sync.M3uCatalogProvider
import app.sync.PlaybackHistory
import app.sync.PlaylistRouter
import app.sync.RemoteSyncAlertRepository
import app.sync.SeriesContentClient
import app.sync.SeriesFlowProvider
import app.sync.SeriesInfoSource
import app.sync.SmartSeriesRepository
import app.sync.WatchProgressStore
import app.ui.movies.ContextActionLambda
import app.ui.settings.RepositoryCoroutine
import com.dortedor.lovercast.data.local.CatalogDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xe.n_2
import xe.v
import xe.w
import java.util.concurrent.TimeUnit

/**
 * One class serves many definitions. `kind` is chosen per registration, so the same factory type
 * can be registered repeatedly with different numbers. Any value other than 0 to 28, including a
 * negative one, falls through to the CatalogCacheStore branch instead of failing.
 */
class CoreDefinitionFactory(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Every resolved object is cast to the type its consumer expects, so if the scope returns
     * something else the cast throws a ClassCastException at resolution time. Casts to an
     * interface, as in kinds 6, 8, 19 and 20, let a concrete registration such as
     * DefaultCatalogHolder or LocalAlertRepository be handed out where the interface is needed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return when (kind) {
            0 -> CategoryOrderViewModel(scope.get(CategoryOrderStore::class, null, null) as CategoryOrderStore)
            1 -> ContinueWatchingViewModel(
                scope.get(CatalogLocalStore::class, null, null) as CatalogLocalStore,
                scope.get(WatchProgressStore::class, null, null) as WatchProgressStore,
                scope.get(PlaybackHistory::class, null, null) as PlaybackHistory
            )
            2 -> SmartSeriesViewModel(scope.get(SmartSeriesRepository::class, null, null) as SmartSeriesRepository)
            3 -> BaseUrlResolver()
            4 -> DnsCache()
            5 -> {
                // The builder is configured in place and then passed to `w`. Its d and c calls
                // each take an amount and a TimeUnit, here 0 and 15 seconds.
                val builder = v()
                val unit = TimeUnit.SECONDS
                builder.d(0L, unit)
                builder.c(15L, unit)
                builder.f = true
                // DnsCache is looked up by its own class but cast to n_2, so the object registered
                // for DnsCache must also be an n_2 or this throws.
                val dns = scope.get(DnsCache::class, null, null) as n_2
                // A changed resolver invalidates the builder's cached route state.
                if (dns != builder.k) {
                    builder.A = null
                }
                // The assignment comes after the comparison so the check sees the previous value.
                // Reversing the two would make them always equal and A would never be cleared.
                builder.k = dns
                w(builder)
            }
            // Alias rather than construction: returns whatever the scope holds for
            // DefaultCatalogHolder, typed as CatalogHolder.
            6 -> scope.get(DefaultCatalogHolder::class, null, null) as CatalogHolder
            // The context, the `w` client and the media cache go straight to
            // OfflineDownloadManager. The catalog holder and base URL resolver are wrapped
            // together in a RepositoryCoroutine, passed as the fourth argument.
            7 -> {
                val baseUrlResolver = scope.get(BaseUrlResolver::class, null, null) as BaseUrlResolver
                val catalogHolder = scope.get(CatalogHolder::class, null, null) as CatalogHolder
                val context = scope.androidContext()
                val client = scope.get(w::class, null, null) as w
                val mediaCacheProvider = scope.get(MediaCacheProvider::class, null, null) as MediaCacheProvider
                OfflineDownloadManager(
                    context,
                    client,
                    mediaCacheProvider,
                    RepositoryCoroutine(catalogHolder, baseUrlResolver, null, 16)
                )
            }
            // Wraps the alert repository resolved by its concrete LocalAlertRepository class
            // together with the preferences repository and session store. Kind 19 hands out the
            // scope's RemoteSyncAlertRepository under the AlertRepository type.
            8 -> RemoteSyncAlertRepository(
                scope.get(LocalAlertRepository::class, null, null) as AlertRepository,
                scope.get(SupabasePreferencesRepository::class, null, null) as SupabasePreferencesRepository,
                scope.get(SessionStore::class, null, null) as SessionStore
            )
            9 -> RecordingAlarmScheduler(scope.androidContext())
            10 -> ReminderAlarms(scope.androidContext())
            11 -> EpgReminderScheduler(
                scope.androidContext(),
                scope.get(ItemStore::class, null, null) as ItemStore,
                scope.get(ReminderAlarms::class, null, null) as ReminderAlarms
            )
            // RecordingManager gets the context, two callables bound to that context with
            // different integer arguments, and two bound to the alarm scheduler. The scheduler is
            // resolved once and shared by both of those callables.
            12 -> {
                val context = scope.androidContext()
                val alarmScheduler = scope.get(RecordingAlarmScheduler::class, null, null) as RecordingAlarmScheduler
                RecordingManager(
                    context,
                    ContextActionLambda(context, 5),
                    ContextActionLambda(context, 6),
                    androidx.compose.runtime.snapshots.e_2(alarmScheduler, 14),
                    re.h_2(alarmScheduler, 10),
                )
            }
            13 -> DownloadActivityStore(
                scope.androidContext(),
                scope.get(OfflineDownloadManager::class, null, null) as OfflineDownloadManager,
                scope.get(DownloadActivityRemote::class, null, null) as DownloadActivityRemote
            )
            14 -> IptvRepository(
                scope.get(BaseUrlResolver::class, null, null) as BaseUrlResolver,
                scope.get(w::class, null, null) as w,
                scope.get(CatalogHolder::class, null, null) as CatalogHolder
            )
            15 -> AccountInfoStore(scope.androidContext())
            16 -> XtreamAuthService()
            17 -> RemoteTextClient()
            18 -> LoginViewModel(
                scope.get(XtreamAuthService::class, null, null) as XtreamAuthService,
                scope.get(RemoteTextClient::class, null, null) as RemoteTextClient,
                scope.get(CatalogHolder::class, null, null) as CatalogHolder,
                scope.get(AccountInfoStore::class, null, null) as AccountInfoStore
            )
            // Callers asking for AlertRepository receive the RemoteSyncAlertRepository
            // registration, not LocalAlertRepository directly.
            19 -> scope.get(RemoteSyncAlertRepository::class, null, null) as AlertRepository
            // The info and episode sources are resolved by their default concrete classes and
            // passed as the SeriesInfoSource and EpisodeSource interfaces.
            20 -> SeriesContentClient(
                scope.get(DataSourceFactory::class, null, null) as DataSourceFactory,
                scope.get(DefaultSeriesInfoSource::class, null, null) as SeriesInfoSource,
                scope.get(DefaultEpisodeSource::class, null, null) as EpisodeSource
            )
            21 -> SessionStore(scope.androidContext())
            22 -> AccountStatusViewModel(
                scope.get(CatalogHolder::class, null, null) as CatalogHolder,
                scope.get(AccountInfoStore::class, null, null) as AccountInfoStore,
                scope.get(XtreamAuthService::class, null, null) as XtreamAuthService,
                scope.get(SeriesContentClient::class, null, null) as SeriesContentClient
            )
            23 -> XtreamApiClient()
            24 -> SeriesFlowProvider(
                scope.get(XtreamApiClient::class, null, null) as XtreamApiClient,
                scope.get(CatalogHolder::class, null, null) as CatalogHolder
            )
            25 -> M3uCatalogProvider(
                scope.get(RemoteTextClient::class, null, null) as RemoteTextClient,
                scope.get(CatalogHolder::class, null, null) as CatalogHolder,
                scope.get(AccountInfoStore::class, null, null) as AccountInfoStore
            )
            26 -> CatalogRepository(scope.get(M3uCatalogProvider::class, null, null) as M3uCatalogProvider)
            // Resolving PlaylistRouter pulls in both SeriesFlowProvider and CatalogRepository, the
            // latter resolved over M3uCatalogProvider. Building one router can therefore construct
            // both provider chains and their clients.
            27 -> PlaylistRouter(
                scope.get(SeriesFlowProvider::class, null, null) as SeriesFlowProvider,
                scope.get(CatalogRepository::class, null, null) as CatalogRepository,
                scope.get(CatalogHolder::class, null, null) as CatalogHolder
            )
            // The database is built from the application context.
            // fallbackToDestructiveMigration(true) makes Room drop and recreate the tables when no
            // migration covers a version change, so cached rows are lost instead of the build
            // throwing. Only the DAO is returned, and each call of this branch builds a new
            // database object, so how often that happens depends on how the definition is
            // registered.
            28 -> {
                val context = scope.androidContext()
                val applicationContext = context.applicationContext
                Room.databaseBuilder(applicationContext, CatalogDatabase::class.java, "catalog_cache.db")
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .catalogDao()
            }
            else -> CatalogCacheStore(scope.get(CatalogDao::class, null, null) as CatalogDao)
        }
    }
}
