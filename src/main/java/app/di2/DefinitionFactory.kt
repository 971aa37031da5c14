/*
 * Builds objects for a Koin dependency-injection container, with one class covering many
 * definitions and the constructor's integer choosing which object invoke creates. Each branch
 * resolves its collaborators from the given scope, so each requested type must already be
 * registered in the same container or resolution fails when the branch runs. Some branches consume
 * objects that other branches build: StreamResolver needs StreamFetcher and DebridSettings, and
 * SourceCollection needs IptvPlaylistSource and StremioSourceProvider. The selector values must
 * therefore stay matched to the registrations that use them. The parameters holder is never read.
 */
package app.di2

import ab.Function2
import android.content.Context
import app.auth2.SessionStore
import app.catalog.CategorySeriesViewModel
import app.catalog.ChannelSearchViewModel
import app.catalog.DiscoverViewModel
import app.catalog.MovieDetailViewModel
import app.catalog.MoviesViewModel
import app.catalog.SeriesSeasonViewModel
import app.catalog.SeriesViewModel
import app.catalog.SeriesViewModel2
import app.catalog.WatchProgressViewModel
import app.remote.CinemetaClient
import app.remote.FaCacheRepository
import app.remote.FilmaffinityApi
import app.remote.StreamFetcher
import app.remote.SupabaseAuthService
import app.remote.SupabasePreferencesRepository
import app.remote.TmdbService
import app.remote.TranslationService
import app.remote.UpdateService
import app.remote.XtreamSeriesService
import app.storage.UpdateInstaller
import app.sync.AggregatingMovieRepository
import app.sync.AggregatingSeriesRepository
import app.sync.CacheKeys
import app.sync.CacheStore
import app.sync.CatalogLocalStore
import app.sync.CatalogRemoteSource
import app.sync.CatalogRepository2
import app.sync.CatalogSettingsStore
import app.sync.CatalogWatchlistStore
import app.sync.DataRepository
import app.sync.DebridSettings
import app.sync.IptvPlaylistSource
import app.sync.LocalAlertRepository
import app.sync.LocalStore
import app.sync.M3uCatalogProvider
import app.sync.MovieRepository
import app.sync.ProfileContextWrapper
import app.sync.ProviderSettingsStore
import app.sync.ProviderSyncRepository
import app.sync.QueueStore
import app.sync.RemoteWatchProgressRepository
import app.sync.SeriesSummaryCache
import app.sync.SmartSeriesRepository
import app.sync.SourceCollection
import app.sync.StreamResolver
import app.sync.StremioSourceProvider
import app.sync.XtreamRepository
import app.sync.XtreamSeriesRepository
import app.sync.LocalProviderRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition bodies, picked by the selector index.
class DefinitionFactory(private val selector: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Selectors 0 through 28 each map to a fixed branch. Any other value, negative ones included,
     * falls to the else branch and builds a WatchProgressViewModel, so an unmatched selector
     * yields that object instead of an error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (selector) {
        0 -> SeriesViewModel2(
            scope.get<CatalogRemoteSource>(),
            scope.get<CatalogWatchlistStore>(),
        )
        1 -> UpdateInstaller(
            scope.androidContext(),
            scope.get<UpdateService>(),
        )
        2 -> MoviesViewModel(
            scope.get<CatalogRemoteSource>(),
        )
        3 -> MovieDetailViewModel(
            scope.get<CatalogRemoteSource>(),
        )
        4 -> DiscoverViewModel(
            scope.get<TmdbService>(),
        )
        // Built with no constructor arguments, so nothing is resolved from the scope; selectors
        // 10, 11 and 16 work the same way.
        5 -> XtreamSeriesService()
        6 -> XtreamSeriesRepository(
            scope.get<XtreamSeriesService>(),
            scope.get<LocalProviderRepository>(),
            scope.get<TmdbService>(),
            scope.get<FilmaffinityApi>(),
            scope.get<FaCacheRepository>(),
            scope.get<TranslationService>(),
            scope.get<CacheKeys>(),
        )
        7 -> SmartSeriesRepository(
            scope.get<XtreamSeriesRepository>(),
            scope.get<M3uCatalogProvider>(),
            scope.get<LocalProviderRepository>(),
        )
        8 -> DebridSettings(scope.androidContext())
        9 -> IptvPlaylistSource(
            scope.get<LocalProviderRepository>(),
            scope.get<XtreamRepository>(),
            scope.get<SmartSeriesRepository>(),
        )
        10 -> CinemetaClient()
        11 -> StreamFetcher()
        // The cast requires the registered ProfileContextWrapper to be a Context. If it is not, a
        // ClassCastException is thrown each time this branch runs; selector 27 depends on the same
        // cast.
        12 -> ProviderSettingsStore(scope.get<ProfileContextWrapper>() as Context)
        13 -> {
            // Only the settings object is captured here. The two lambdas read realDebridToken and
            // torboxToken on every call, so StreamResolver sees token changes made after it was
            // built rather than a fixed snapshot.
            val debridSettings = scope.get<DebridSettings>()
            StreamResolver(
                scope.get<StreamFetcher>(),
                { debridSettings.realDebridToken },
                { debridSettings.torboxToken },
            )
        }
        14 -> MovieRepository(
            scope.get<CinemetaClient>(),
            scope.get<TmdbService>(),
        )
        15 -> CatalogRepository2(
            scope.get<CinemetaClient>(),
            scope.get<TmdbService>(),
        )
        16 -> SupabaseAuthService()
        17 -> {
            // The Torrentio URL is read through a lambda in the same way, so later changes to the
            // setting reach StremioSourceProvider without rebuilding it.
            val debridSettings = scope.get<DebridSettings>()
            StremioSourceProvider(
                { debridSettings.stremioTorrentioUrl },
                scope.get<MovieRepository>(),
                scope.get<CatalogRepository2>(),
            )
        }
        // The list fixes the order in which SourceCollection receives its sources: the IPTV
        // playlist source comes first, then the Stremio provider.
        18 -> SourceCollection(
            listOf(
                scope.get<IptvPlaylistSource>(),
                scope.get<StremioSourceProvider>(),
            ),
        )
        // Selectors 19 and 20 both build on the SourceCollection that selector 18 produces.
        19 -> AggregatingMovieRepository(scope.get<SourceCollection>())
        20 -> AggregatingSeriesRepository(scope.get<SourceCollection>())
        21 -> CategorySeriesViewModel(
            scope.get<DataRepository>(),
            scope.get<CatalogWatchlistStore>(),
        )
        22 -> ChannelSearchViewModel(
            scope.get<DataRepository>(),
        )
        23 -> SeriesViewModel(
            scope.get<DataRepository>(),
        )
        24 -> ProviderSyncRepository(
            scope.get<ProviderSettingsStore>(),
            scope.get<SupabasePreferencesRepository>(),
            scope.get<SessionStore>(),
        )
        // Receives the Android context from the container directly, unlike the stores that go
        // through ProfileContextWrapper.
        25 -> SeriesSummaryCache(
            scope.androidContext(),
            scope.get<LocalProviderRepository>(),
        )
        26 -> SeriesSeasonViewModel(
            scope.get<LocalStore>(),
            scope.get<DataRepository>(),
            scope.get<SeriesSummaryCache>(),
        )
        27 -> LocalAlertRepository(
            scope.get<ProfileContextWrapper>() as Context
        )
        // Creates nothing new. It resolves RemoteWatchProgressRepository and returns it as a
        // QueueStore, throwing ClassCastException if it does not implement that type. The else
        // branch requests a QueueStore, so it can be served by this branch.
        28 -> scope.get<RemoteWatchProgressRepository>() as QueueStore
        else -> WatchProgressViewModel(
            scope.get<CatalogSettingsStore>(),
            scope.get<QueueStore>(),
            scope.get<CacheStore>(),
            scope.get<CatalogLocalStore>(),
        )
    }
}
