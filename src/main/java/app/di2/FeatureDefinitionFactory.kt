/*
 * Builds feature-level objects in the same numbered style, but its invoke takes and returns Any?.
 * Kinds 0 through 22 treat the first argument as a Koin Scope and resolve collaborators from it by
 * class. Kinds 23 and above ignore any scope and work on the raw arguments: a Float and String
 * pair, two values to compare, or an Int and a pa.f_2. Many definitions share the token refresher,
 * session store and active profile store, so resolving one object often constructs those pieces
 * first.
 */
package app.di2

import android.content.Context
import app.auth2.SessionExpiryNotifier
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.catalog.BrowseViewModel
import app.catalog.ChannelsViewModel
import app.catalog.LiveTvViewModel
import app.catalog2.CatalogDao
import app.recording2.ScheduledRecordingSync
import app.remote.FriendsRemote
import app.remote.ProfileRemoteSource
import app.remote.RatingService
import app.remote.ScheduledRecordingRepository
import app.remote.SupabaseAuthService
import app.remote.TvPlayCommandRepository
import app.sync.ActiveProfileStore
import app.sync.CatalogHolder
import app.sync.CatalogWatchlistStore
import app.sync.CategoryStore
import app.sync.CategoryVisibilityPrefs
import app.sync.ChannelRepository
import app.sync.ConnectionCounter
import app.sync.ContentDao
import app.sync.DataSourceFactory
import app.sync.DataSourceProvider
import app.sync.DefaultProfileSaver
import app.sync.FavoriteChannelStore
import app.sync.FavoritesRepository
import app.sync.ItemStore
import app.sync.PlaylistRouter
import app.sync.ProfileContextWrapper
import app.sync.RecordStore
import app.sync.SessionResolver
import app.sync.TokenStore
import app.tv.AnalyticsTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * `kind` is fixed per instance. Any value other than 0 to 25 reaches the counter branch, which
 * expects an Int as the first argument.
 */
class FeatureDefinitionFactory(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * Both parameters are untyped. A caller passing the wrong argument types gets a
     * ClassCastException, or a NullPointerException for a null, from the branch's cast instead of
     * a compile error.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 23 and up are not Koin definitions, so the first argument is only cast when used.
        val scope by lazy { p1 as Scope }
        return when (kind) {
            // ChannelsViewModel needs seven collaborators, from the data source factory to the
            // record store. Each is resolved separately, so any one missing registration fails the
            // whole construction.
            0 -> {
                val dataSourceFactory = scope.get(DataSourceFactory::class, null, null) as DataSourceFactory
                val tokenStore = scope.get(TokenStore::class, null, null) as TokenStore
                ChannelsViewModel(dataSourceFactory, tokenStore, scope.get(ItemStore::class, null, null) as ItemStore, scope.get(CategoryStore::class, null, null) as CategoryStore, scope.get(ContentDao::class, null, null) as ContentDao, scope.get(CatalogWatchlistStore::class, null, null) as CatalogWatchlistStore, scope.get(RecordStore::class, null, null) as RecordStore)
            }
            1 -> ChannelRepository(
                proxy = scope.get(PlaylistRouter::class, null, null) as PlaylistRouter,
                contentDao = scope.get(CatalogDao::class, null, null) as CatalogDao,
                local = scope.get(CatalogHolder::class, null, null) as CatalogHolder,
            )
            // Kinds 2 and 4 build nothing. They return the scope's ChannelRepository under the
            // DataSourceFactory and DataSourceProvider types, so both interfaces are served by
            // whatever the scope yields for that class.
            2 -> scope.get(ChannelRepository::class, null, null) as DataSourceFactory
            3 -> SessionExpiryNotifier()
            4 -> scope.get(ChannelRepository::class, null, null) as DataSourceProvider
            // Kinds 5 to 7 receive the ProfileContextWrapper rather than the plain Android
            // context. The cast requires the object registered for ProfileContextWrapper to be a
            // Context, otherwise it throws here.
            5 -> FavoriteChannelStore(context = scope.get(ProfileContextWrapper::class, null, null) as Context)
            6 -> FavoritesRepository(scope.get(ProfileContextWrapper::class, null, null) as Context)
            7 -> CategoryVisibilityPrefs(scope.get(ProfileContextWrapper::class, null, null) as Context)
            8 -> ActiveProfileStore(scope.androidContext())
            // The wrapper combines the Android context with the ActiveProfileStore. Building any
            // of kinds 5 to 7 therefore also resolves the profile store.
            9 -> ProfileContextWrapper(
                base = scope.androidContext(),
                activeProfile = scope.get(ActiveProfileStore::class, null, null) as ActiveProfileStore,
            )
            10 -> ProfileRemoteSource(scope.get(TokenRefresher::class, null, null) as TokenRefresher)
            11 -> LiveTvViewModel(
                repo = scope.get(DataSourceProvider::class, null, null) as DataSourceProvider,
                mediaRepo = scope.get(DataSourceFactory::class, null, null) as DataSourceFactory,
                contentDao = scope.get(ContentDao::class, null, null) as ContentDao,
                watchlistStore = scope.get(CatalogWatchlistStore::class, null, null) as CatalogWatchlistStore,
                prefs = scope.get(CategoryStore::class, null, null) as CategoryStore,
                tokenStore = scope.get(TokenStore::class, null, null) as TokenStore,
                recordStore = scope.get(RecordStore::class, null, null) as RecordStore,
            )
            // The SessionStore is passed under the parameter name refresher, next to the remote
            // source and active profile store.
            12 -> DefaultProfileSaver(
                profileRemote = scope.get(ProfileRemoteSource::class, null, null) as ProfileRemoteSource,
                refresher = scope.get(SessionStore::class, null, null) as SessionStore,
                activeProfileStore = scope.get(ActiveProfileStore::class, null, null) as ActiveProfileStore,
            )
            13 -> FriendsRemote(scope.get(TokenRefresher::class, null, null) as TokenRefresher)
            14 -> ConnectionCounter(
                friendsRemote = scope.get(FriendsRemote::class, null, null) as FriendsRemote,
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
                activeProfileStore = scope.get(ActiveProfileStore::class, null, null) as ActiveProfileStore,
            )
            // Kinds 10, 13, 16, 18 and 20 depend on this TokenRefresher. It needs the session
            // store, the auth service and the expiry notifier, plus a p_2 value built with the
            // argument 9.
            15 -> TokenRefresher(
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
                authService = scope.get(SupabaseAuthService::class, null, null) as SupabaseAuthService,
                sessionExpiry = scope.get(SessionExpiryNotifier::class, null, null) as SessionExpiryNotifier,
                refresh = ue.p_2(9),
            )
            16 -> RatingService(scope.get(TokenRefresher::class, null, null) as TokenRefresher)
            17 -> SessionResolver(
                ratingService = scope.get(RatingService::class, null, null) as RatingService,
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
                activeProfileStore = scope.get(ActiveProfileStore::class, null, null) as ActiveProfileStore,
            )
            18 -> ScheduledRecordingRepository(
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
                tokenRefresher = scope.get(TokenRefresher::class, null, null) as TokenRefresher,
            )
            19 -> ScheduledRecordingSync(
                scheduledRecordingRepository = scope.get(ScheduledRecordingRepository::class, null, null) as ScheduledRecordingRepository,
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
            )
            20 -> TvPlayCommandRepository(
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
                tokenRefresher = scope.get(TokenRefresher::class, null, null) as TokenRefresher,
            )
            // AnalyticsTracker receives the TvPlayCommandRepository as its authStore argument, so
            // resolving it also constructs that repository and its token refresher.
            21 -> AnalyticsTracker(
                authStore = scope.get(TvPlayCommandRepository::class, null, null) as TvPlayCommandRepository,
                sessionStore = scope.get(SessionStore::class, null, null) as SessionStore,
            )
            22 -> BrowseViewModel(
                repo = scope.get(DataSourceProvider::class, null, null) as DataSourceProvider,
                watchlistStore = scope.get(CatalogWatchlistStore::class, null, null) as CatalogWatchlistStore,
                recordStore = scope.get(RecordStore::class, null, null) as RecordStore,
            )
            // Kinds 23 and 24 only check that the arguments are a Float and a String, then return
            // Unit. A null or mismatched argument throws instead of being ignored.
            23 -> {
                p1 as Float
                p2 as String
                Unit
            }
            24 -> {
                p1 as Float
                p2 as String
                Unit
            }
            // Compares with equals, not identity. Two nulls give true, and 1.0f against 1.0f gives
            // true even for separate boxed objects.
            25 -> p1 == p2
            else -> {
                // Returns the first argument plus one, so 4 becomes 5. The second argument is only
                // checked to be a pa.f_2. At Int.MAX_VALUE the sum wraps to Int.MIN_VALUE.
                val count = p1 as Int
                p2 as pa.f_2
                count + 1
            }
        }
    }
}
