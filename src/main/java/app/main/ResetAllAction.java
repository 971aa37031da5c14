/*
 * Callback that fully resets the browsing state. It first runs the supplied action, then clears
 * the playback session and the five media-list holders, and empties a second snapshot list. Next
 * it nulls one state, restores default settings on DebridSettings and sets three booleans. If the
 * current tab is TV, it moves to HOME. For deps2 the order matters: clearSession receives it first
 * and it is nulled afterwards.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.catalog.BrowseViewModel;
import app.catalog.CategorySeriesViewModel;
import app.catalog.ChannelsViewModel;
import app.catalog.MovieDetailViewModel;
import app.catalog.SeriesViewModel;
import app.catalog.SeriesViewModel2;

import app.sync.DebridSettings;
import app.sync.PlaylistRouter;

import app.ui.main.MainTab;

import app.ui.player.LivePlayback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResetAllAction implements Function0 {
    public final Function0 action;
    public final LivePlayback deps;
    public final MutableState deps2;
    public final SnapshotStateList deps3;
    public final SeriesViewModel2 deps4;
    public final CategorySeriesViewModel deps5;
    public final MovieDetailViewModel deps6;
    public final SeriesViewModel deps7;
    public final MutableState deps8;
    public final MutableState deps9;
    public final MutableState flag;
    public final MutableState currentTab;
    public final PlaylistRouter navigator;
    public final SnapshotStateList repository;
    public final DebridSettings selection;
    public final ChannelsViewModel session;
    public final BrowseViewModel uriHandler;

    public /* synthetic */ ResetAllAction(Function0 action, SnapshotStateList snapshotStateList, DebridSettings debridSettings, LivePlayback livePlayback, PlaylistRouter playlistRouter, ChannelsViewModel channelsViewModel, BrowseViewModel browseViewModel, MutableState mutableState, SnapshotStateList snapshotStateList2, SeriesViewModel2 seriesViewModel2, CategorySeriesViewModel categorySeriesViewModel, MovieDetailViewModel movieDetailViewModel, SeriesViewModel seriesViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.action = action;
        this.repository = snapshotStateList;
        this.selection = debridSettings;
        this.deps = livePlayback;
        this.navigator = playlistRouter;
        this.session = channelsViewModel;
        this.uriHandler = browseViewModel;
        this.deps2 = mutableState;
        this.deps3 = snapshotStateList2;
        this.deps4 = seriesViewModel2;
        this.deps5 = categorySeriesViewModel;
        this.deps6 = movieDetailViewModel;
        this.deps7 = seriesViewModel;
        this.deps8 = mutableState2;
        this.deps9 = mutableState3;
        this.flag = mutableState4;
        this.currentTab = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The supplied action runs before any reset, so it still sees the old state. If it throws,
        // none of the steps below run.
        this.action.invoke();
        MediaListHelpers.clearSession(this.deps, this.navigator, this.session, this.uriHandler, this.deps2);
        MediaListHelpers.clearAndReset(this.deps3, this.deps4, this.deps5, this.deps6, this.deps7);
        this.repository.clear();
        // deps2 was just passed to clearSession and is now forced to null, whatever that call left
        // in it.
        this.deps2.setValue(null);
        this.selection.setExplorationDefaults();
        // deps8 and flag are set to false while deps9 is set to true; the reused Boolean.FALSE
        // covers both false writes.
        Boolean bool = Boolean.FALSE;
        this.deps8.setValue(bool);
        this.deps9.setValue(Boolean.TRUE);
        this.flag.setValue(bool);
        MutableState mutableState = this.currentTab;
        // Only the TV tab is changed: TV becomes HOME, and HOME or any other tab is left as it is.
        if (((MainTab) mutableState.getValue()) == MainTab.TV) {
            MainTab mainTab = MainTab.HOME;
            mutableState.setValue(mainTab);
        }
        return Unit.INSTANCE;
    }
}
