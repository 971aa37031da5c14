/*
 * Builds the callback that loads or reloads catalog data for the main screen, in one of two modes
 * fixed by the constructor used. The first constructor (mode 0) only packs its many view models
 * and states into a LoadDataCoroutine and launches it on the given scope. The second (mode 1)
 * first resets the UI synchronously: it turns three boolean states off, switches to the TV tab for
 * M3U providers, clears the playback session and the media lists, and reloads account state. It
 * then launches a RepositoryCoroutine with the sync manager. Several fields are typed Object and
 * hold different things under each constructor, so invoke casts them according to the mode.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.catalog.AccountStatusViewModel;
import app.catalog.BrowseViewModel;
import app.catalog.CategorySeriesViewModel;
import app.catalog.CategoriesViewModel;
import app.catalog.ChannelsViewModel;
import app.catalog.LiveTvViewModel;
import app.catalog.MovieDetailViewModel;
import app.catalog.SeriesViewModel;
import app.catalog.SeriesViewModel2;
import app.catalog.WatchProgressViewModel;

import app.model.ProviderConfig;
import app.model.SourceType;

import app.sync.CatalogHolder;
import app.sync.PlaylistRouter;
import app.sync.ProviderSyncRepository;
import app.sync.SyncManager;

import app.ui.main.MainTab;

import app.ui.player.LivePlayback;

import app.ui.settings.RepositoryCoroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import scopes.CoroutineBuilders;
import scopes.CoroutineScope;

public final class LoadDataAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final CoroutineScope $enter;
    public final Function1 $onLoad;
    public final CatalogHolder collection;
    /**
     * Holds a ProviderSyncRepository in mode 0 and a boolean MutableState in mode 1.
     */
    public final Object form;
    public final AccountStatusViewModel viewModel;
    /**
     * Holds a CategoriesViewModel in mode 0 and the current-tab MutableState in mode 1.
     */
    public final Object $query;
    /**
     * Holds a WatchProgressViewModel in mode 0 and the MutableState passed to clearSession in mode
     * 1.
     */
    public final Object $activeTab;
    /**
     * Holds a LiveTvViewModel in mode 0 and the SyncManager in mode 1.
     */
    public final Object $focusTab;
    public final LivePlayback $page;
    public final PlaylistRouter $currentEpisode;
    public final ChannelsViewModel $playerState$delegate;
    public final BrowseViewModel $relatedTags;
    public final MutableState deps;
    public final SnapshotStateList $similarTitles;
    public final SeriesViewModel2 $similarSeries;
    public final CategorySeriesViewModel $pendingDownload;
    public final MovieDetailViewModel $similarIndices;
    public final SeriesViewModel $voiceOptions;
    public final MutableState filters;

    public LoadDataAction(CoroutineScope coroutineScope, Function1 valueCallback, CatalogHolder catalogHolder, ProviderSyncRepository providerSyncRepository, AccountStatusViewModel accountStatusViewModel, CategoriesViewModel categoriesViewModel, WatchProgressViewModel watchProgressViewModel, LiveTvViewModel liveTvViewModel, LivePlayback livePlayback, PlaylistRouter playlistRouter, ChannelsViewModel channelsViewModel, BrowseViewModel browseViewModel, MutableState mutableState, SnapshotStateList snapshotStateList, SeriesViewModel2 seriesViewModel2, CategorySeriesViewModel categorySeriesViewModel, MovieDetailViewModel movieDetailViewModel, SeriesViewModel seriesViewModel, MutableState mutableState2) {
        // Mode 0: invoke only forwards every dependency to LoadDataCoroutine and changes no state
        // on the calling thread.
        this.$r8$classId = 0;
        this.$enter = coroutineScope;
        this.$onLoad = valueCallback;
        this.collection = catalogHolder;
        this.form = providerSyncRepository;
        this.viewModel = accountStatusViewModel;
        this.$query = categoriesViewModel;
        this.$activeTab = watchProgressViewModel;
        this.$focusTab = liveTvViewModel;
        this.$page = livePlayback;
        this.$currentEpisode = playlistRouter;
        this.$playerState$delegate = channelsViewModel;
        this.$relatedTags = browseViewModel;
        this.deps = mutableState;
        this.$similarTitles = snapshotStateList;
        this.$similarSeries = seriesViewModel2;
        this.$pendingDownload = categorySeriesViewModel;
        this.$similarIndices = movieDetailViewModel;
        this.$voiceOptions = seriesViewModel;
        this.filters = mutableState2;
    }

    public LoadDataAction(CatalogHolder catalogHolder, AccountStatusViewModel accountStatusViewModel, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, LivePlayback livePlayback, PlaylistRouter playlistRouter, ChannelsViewModel channelsViewModel, BrowseViewModel browseViewModel, MutableState mutableState5, SnapshotStateList snapshotStateList, SeriesViewModel2 seriesViewModel2, CategorySeriesViewModel categorySeriesViewModel, MovieDetailViewModel movieDetailViewModel, SeriesViewModel seriesViewModel, Function1 valueCallback, SyncManager syncManager) {
        // Mode 1 runs the reset branch of invoke. The argument order differs from the other
        // constructor; for example, the scope comes third here and first there.
        this.$r8$classId = 1;
        this.collection = catalogHolder;
        this.viewModel = accountStatusViewModel;
        this.$enter = coroutineScope;
        this.deps = mutableState;
        this.filters = mutableState2;
        this.form = mutableState3;
        this.$query = mutableState4;
        this.$page = livePlayback;
        this.$currentEpisode = playlistRouter;
        this.$playerState$delegate = channelsViewModel;
        this.$relatedTags = browseViewModel;
        this.$activeTab = mutableState5;
        this.$similarTitles = snapshotStateList;
        this.$similarSeries = seriesViewModel2;
        this.$pendingDownload = categorySeriesViewModel;
        this.$similarIndices = movieDetailViewModel;
        this.$voiceOptions = seriesViewModel;
        this.$onLoad = valueCallback;
        this.$focusTab = syncManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ProviderSyncRepository providerSyncRepository = (ProviderSyncRepository) this.form;
                CategoriesViewModel categoriesViewModel = (CategoriesViewModel) this.$query;
                WatchProgressViewModel watchProgressViewModel = (WatchProgressViewModel) this.$activeTab;
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.$focusTab;
                // A new LoadDataCoroutine is built on each invoke, so calling the callback twice
                // starts two separate loads on the scope.
                LoadDataCoroutine loadDataCoroutine = new LoadDataCoroutine(this.$onLoad, this.collection, providerSyncRepository, this.viewModel, categoriesViewModel, watchProgressViewModel, liveTvViewModel, this.$page, this.$currentEpisode, this.$playerState$delegate, this.$relatedTags, this.deps, this.$similarTitles, this.$similarSeries, this.$pendingDownload, this.$similarIndices, this.$voiceOptions, this.filters, null);
                CoroutineBuilders.launch(this.$enter, null, null, loadDataCoroutine, 3);
                return Unit.INSTANCE;
            default:
                MutableState mutableState = (MutableState) this.form;
                MutableState mutableState2 = (MutableState) this.$query;
                MutableState mutableState3 = (MutableState) this.$activeTab;
                SyncManager syncManager = (SyncManager) this.$focusTab;
                // The provider is read before any state changes. A null provider leaves the tab
                // alone because the comparison then sees null, not M3U.
                ProviderConfig providerConfigC2 = this.collection.currentProvider();
                Boolean bool2 = Boolean.FALSE;
                // The same Boolean.FALSE is written to deps, filters and the form state, turning
                // all three off before anything is cleared.
                this.deps.setValue(bool2);
                this.filters.setValue(bool2);
                mutableState.setValue(bool2);
                if ((providerConfigC2 != null ? providerConfigC2.sourceType : null) == SourceType.M3U) {
                    mutableState2.setValue(MainTab.TV);
                }
                // The session and the five list holders are reset before loadState is called, so
                // the account view model reloads only after the screen state has been cleared.
                MediaListHelpers.clearSession(this.$page, this.$currentEpisode, this.$playerState$delegate, this.$relatedTags, mutableState3);
                MediaListHelpers.clearAndReset(this.$similarTitles, this.$similarSeries, this.$pendingDownload, this.$similarIndices, this.$voiceOptions);
                this.viewModel.loadState();
                // The repository coroutine is launched last, after every synchronous reset, and
                // receives the onLoad callback, the sync manager and the account view model.
                CoroutineBuilders.launch(this.$enter, null, null, new RepositoryCoroutine(this.$onLoad, syncManager, this.viewModel, null, 10), 3);
                return Unit.INSTANCE;
        }
    }
}
