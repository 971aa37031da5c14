/*
 * Action that refreshes the main screen by resetting UI state synchronously and then starting the
 * reload in a coroutine. It turns one boolean state off and switches to the TV tab when the
 * current provider is M3U. It then clears the playlist router, the playback session and five
 * media-list holders, and asks the account view model to reload its state. Finally it launches a
 * DispatchingSuspendLambda with the value callback. The steps follow the second mode of
 * LoadDataAction, but this action also clears the router, writes only one boolean and uses no
 * SyncManager.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.catalog.AccountStatusViewModel;
import app.catalog.BrowseViewModel;
import app.catalog.CategorySeriesViewModel;
import app.catalog.ChannelsViewModel;
import app.catalog.MovieDetailViewModel;
import app.catalog.SeriesViewModel;
import app.catalog.SeriesViewModel2;

import app.model.ProviderConfig;
import app.model.SourceType;

import app.sync.CatalogHolder;
import app.sync.PlaylistRouter;

import app.ui.main.MainTab;

import app.ui.player.LivePlayback;

import app.ui.reorder.DispatchingSuspendLambda;

import functions.Action;
import functions.ValueCallback;

import lang.Unit;

import scopes.CoroutineBuilders;
import scopes.CoroutineScope;

public final class RefreshDataAction implements Action {
    public final CoroutineScope deps;
    public final ValueCallback deps4;
    public final MutableState deps5;
    public final CatalogHolder navigator;
    public final PlaylistRouter repository;
    public final MutableState repository2;
    public final BrowseViewModel session;
    public final ChannelsViewModel store;
    public final LivePlayback uriHandler;
    public final MutableState viewModel;
    public final AccountStatusViewModel visible;
    public final SnapshotStateList $save;
    public final SeriesViewModel2 $tab;
    public final CategorySeriesViewModel $showSuggestions;
    public final MovieDetailViewModel $query;
    public final SeriesViewModel $visible;

    public /* synthetic */ RefreshDataAction(CatalogHolder catalogHolder, PlaylistRouter playlistRouter, AccountStatusViewModel accountStatusViewModel, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, LivePlayback livePlayback, ChannelsViewModel channelsViewModel, BrowseViewModel browseViewModel, MutableState mutableState3, SnapshotStateList snapshotStateList, SeriesViewModel2 seriesViewModel2, CategorySeriesViewModel categorySeriesViewModel, MovieDetailViewModel movieDetailViewModel, SeriesViewModel seriesViewModel, ValueCallback valueCallback) {
        this.navigator = catalogHolder;
        this.repository = playlistRouter;
        this.visible = accountStatusViewModel;
        this.deps = coroutineScope;
        this.repository2 = mutableState;
        this.viewModel = mutableState2;
        this.uriHandler = livePlayback;
        this.store = channelsViewModel;
        this.session = browseViewModel;
        this.deps5 = mutableState3;
        this.$save = snapshotStateList;
        this.$tab = seriesViewModel2;
        this.$showSuggestions = categorySeriesViewModel;
        this.$query = movieDetailViewModel;
        this.$visible = seriesViewModel;
        this.deps4 = valueCallback;
    }

    @Override // functions.Action
    public final Object invoke() {
        // currentProvider is read once, at the start. When it returns null the M3U test fails and
        // the tab stays as it was.
        ProviderConfig providerConfigC = this.navigator.currentProvider();
        Boolean bool = Boolean.FALSE;
        this.repository2.setValue(bool);
        if ((providerConfigC != null ? providerConfigC.sourceType : null) == SourceType.M3U) {
            this.viewModel.setValue(MainTab.TV);
        }
        // PlaylistRouter.clearAll runs before clearSession, which receives the same router, so the
        // two calls act on it in that order.
        PlaylistRouter.clearAll(this.repository);
        MediaListHelpers.clearSession(this.uriHandler, this.repository, this.store, this.session, this.deps5);
        MediaListHelpers.clearAndReset(this.$save, this.$tab, this.$showSuggestions, this.$query, this.$visible);
        // loadState is called directly, before the launch, so it runs whether or not the launched
        // work ever does.
        this.visible.loadState();
        // The launch is the last step, so the coroutine is started only after every state above
        // has been reset.
        CoroutineBuilders.launch(this.deps, null, null, new DispatchingSuspendLambda(this.deps4, null, 17), 3);
        return Unit.INSTANCE;
    }
}
