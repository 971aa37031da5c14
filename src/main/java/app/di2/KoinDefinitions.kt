/*
 * Builds Koin dependencies from one shared factory. Each registration stores an arity, and
 * invoking the definition with a Scope resolves collaborators from that scope and constructs the
 * matching object. Several stores take the Context qualified by the ProfileContextWrapper class
 * rather than the plain android context. Some branches construct nothing and return another
 * binding resolved by type. Every branch that calls scope.get needs that type registered in the
 * same Koin graph, or resolution throws when the branch runs.
 */
package app.di2

import android.content.Context
import app.auth2.AuthRepository
import app.auth2.SessionExpiryNotifier
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.catalog.AuthViewModel
import app.catalog.CategoriesViewModel
import app.catalog.LicenseViewModel
import app.catalog.SearchViewModel
import app.catalog2.UserDataDao
import app.download.OfflineDownloadManager
import app.network3.DnsCache
import app.remote.LicenseClient
import app.remote.RemoteSyncClient
import app.scope.AppScope
import app.sync.ActiveProfileStore
import app.sync.CatalogRemoteSource
import app.sync.CatalogWatchlistStore
import app.sync.ChannelSyncRepository
import app.sync.ContentCache
import app.sync.ContentSource
import app.sync.CustomListStore
import app.sync.CustomTvCategoryStore
import app.sync.DataRepository
import app.sync.DataSourceFactory
import app.sync.DataSourceProvider
import app.sync.EpisodeProgressRepository
import app.sync.EpisodeProgressSource
import app.sync.EpisodeProgressStore
import app.sync.EpisodeProgressSync
import app.sync.MovieProgressRepository
import app.sync.MovieProgressSource
import app.sync.MovieProgressStore
import app.sync.MovieProgressStore2
import app.sync.PlaybackHistory
import app.sync.PlaylistStore
import app.sync.ProfileContextWrapper
import app.sync.RecordStore
import app.sync.SearchHistoryRepository
import app.sync.SearchHistoryStore
import app.sync.SubtitleSettingsStore
import app.sync.SyncedListRepository
import app.sync.SyncedSettingsRepository
import app.sync.WatchedContentStore
import app.sync.WatchedSyncRepository
import app.ui.player.LivePlayerViewModel
import com.dortedor.lovercast.data.local.UserDataDatabase
import license.LicenseManager
import o2.g_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition shared by several bindings; [arity] selects which dependency is built.
 */
class KoinDefinitions(
    @JvmField val arity: Int,
) : Function2<Scope, ParametersHolder, Any> {

        /**
         * The parameters holder is never read, so every branch is built only from scope lookups,
         * and the caller receives Any to cast to the registered type.
         */
        override final operator fun invoke(scope: Scope, parameters: ParametersHolder): Any = when(this.arity) {
    // This uses the plain android context, unlike the profile stores that ask for the Context
    // qualified by ProfileContextWrapper.
    0 -> PlaybackHistory(scope.androidContext())
    // The qualifier is the ProfileContextWrapper class, and branches 5, 9, 12, 16, 21 and 25 use
    // it the same way, so these stores read and write through that qualified context.
    1 -> WatchedContentStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    2 -> AuthViewModel(scope.get<AuthRepository>(), scope.get<SessionExpiryNotifier>(), scope.get<LicenseManager>())
    3 -> WatchedSyncRepository(scope.get<WatchedContentStore>(), scope.get<ContentSource>(), scope.get<ContentCache>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
    // Nothing is built here: the instance is whatever the WatchedSyncRepository binding yields, so
    // it needs a branch-3 registration, and branches 8, 11, 15, 19 and 24 follow the same pattern
    // for their types.
    4 -> scope.get<WatchedSyncRepository>()
    5 -> CustomListStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    6 -> SyncedListRepository(scope.get<CustomListStore>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
    7 -> LivePlayerViewModel(scope.get<AppScope>(), scope.get<SessionStore>(), scope.get<TokenRefresher>(), scope.get<DnsCache>(), scope.get<OfflineDownloadManager>())
    8 -> scope.get<SyncedListRepository>()
    9 -> CustomTvCategoryStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    10 -> ChannelSyncRepository(scope.get<CustomTvCategoryStore>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
    11 -> scope.get<ChannelSyncRepository>()
    12 -> SearchHistoryStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    13 -> SearchHistoryRepository(scope.get<SearchHistoryStore>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
    14 -> LicenseViewModel(scope.get<LicenseManager>())
    15 -> scope.get<SearchHistoryRepository>()
    16 -> SubtitleSettingsStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    17 -> SyncedSettingsRepository(scope.get<SubtitleSettingsStore>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
    18 -> CategoriesViewModel(scope.get<DataSourceProvider>(), scope.get<CatalogWatchlistStore>(), scope.get<CatalogRemoteSource>(), scope.get<DataRepository>(), scope.get<RecordStore>())
    19 -> scope.get<SyncedSettingsRepository>()
    20 -> {
        val context = scope.androidContext()
        val activeProfileStore = scope.get<ActiveProfileStore>()
        // For example, a null profile id or one equal to the stored default_profile_id gives
        // user_data.db, while an id such as abc that differs from the default gives
        // user_data__abc.db.
        val profileId = activeProfileStore.activeProfileId
        // The default profile keeps the unsuffixed database file; other profiles get their own
        val profileSuffix = if (profileId == null || profileId == activeProfileStore.preferences.getString("default_profile_id", null)) {
            ""
        } else {
            "__$profileId"
        }
        // The profile is read each time this branch runs, so a profile switch only changes the
        // file for later invocations of this definition.
        val builder = g_2.a(context.applicationContext, UserDataDatabase::class.java, "user_data$profileSuffix.db")
        builder.j = true
        (builder.b() as UserDataDatabase).userDataDao()
    }
    21 -> EpisodeProgressStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    // This gets its UserDataDao from branch 20, so it writes to the database file of the profile
    // active when that DAO was built.
    22 -> EpisodeProgressRepository(scope.get<UserDataDao>(), scope.get<EpisodeProgressStore>())
    23 -> EpisodeProgressSync(scope.get<EpisodeProgressSource>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
    24 -> scope.get<EpisodeProgressSync>()
    25 -> MovieProgressStore(scope.get<Context>(ProfileContextWrapper::class, null, null))
    26 -> LicenseClient(scope.get<SessionStore>(), scope.get<TokenRefresher>())
    // Like branch 22, this shares the profile-chosen database through UserDataDao.
    27 -> MovieProgressStore2(scope.get<UserDataDao>(), scope.get<MovieProgressStore>())
    // Branch 28 is the last numbered case, so any other arity, negative ones included, reaches the
    // else branch and builds a SearchViewModel.
    28 -> MovieProgressRepository(scope.get<MovieProgressSource>(), scope.get<RemoteSyncClient>(), scope.get<SessionStore>())
            else -> SearchViewModel(scope.get<DataSourceFactory>(), scope.get<CatalogRemoteSource>(), scope.get<DataRepository>(), scope.get<PlaylistStore>())
        }
}
