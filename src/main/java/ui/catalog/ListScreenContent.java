/*
 * Captures every argument of one CatalogScreen call, including callbacks, flags, a list state,
 * view models and data sources, so the Compose runtime can replay that call when its scope
 * restarts. invoke takes the Composer and an Integer, unboxes the Integer without using it, and
 * passes the stored values back to CatalogScreen in their original order, returning b0_2.a. All
 * fields are final and set once by the constructor, so every replay uses the same arguments.
 */
package ui.catalog;

import ab.a_2;
import ab.l_2;
import ab.p_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.catalog.ChannelsViewModel;
import app.catalog.SeriesSeasonViewModel;
import app.catalog.WatchProgressViewModel;
import app.sync.CatalogLibraryStore;
import app.sync.CatalogRemoteSource;
import app.sync.ConnectionCounter;
import app.sync.DataRepository;
import la.b0_2;

/** Forwarding wrapper that re-invokes CatalogScreen with its captured arguments. */
public final class ListScreenContent implements p_2 {
    public final Modifier $modifier;
    public final l_2 $onItemClick;
    public final a_2 $onSearch;
    public final a_2 $onRefresh;
    public final a_2 $onFilterClick;
    public final a_2 $onSortClick;
    public final a_2 $onBackClick;
    public final a_2 $onAddClick;
    public final l_2 $onCategorySelected;
    public final p_2 $itemContent;
    public final a_2 $onEditClick;
    public final a_2 $onDeleteClick;
    public final a_2 $onShareClick;
    public final a_2 $onMoreClick;
    public final boolean $isLoading;
    public final boolean $isEmpty;
    public final a_2 $onEmptyAction;
    /**
     * Boxed so it can be null; it is passed on without being unboxed.
     */
    public final Integer $selectedIndex;
    public final LazyListState $listState;
    public final WatchProgressViewModel $watchProgressViewModel;
    public final ChannelsViewModel $channelsViewModel;
    public final SeriesSeasonViewModel $seriesSeasonViewModel;
    public final CatalogLibraryStore $catalogLibraryStore;
    public final ConnectionCounter $connectionCounter;
    public final CatalogRemoteSource $catalogRemoteSource;
    public final DataRepository $dataRepository;
    /**
     * The change flags span three ints, because CatalogScreen has too many parameters to fit in
     * one.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Parameters map to fields strictly by position, so the generic names line up with the fields
     * in the same order: action is $onSearch, action7 is $onEditClick and num is $selectedIndex.
     */
    public ListScreenContent(Modifier modifier, l_2 valueCallback, a_2 action, a_2 action2, a_2 action3, a_2 action4, a_2 action5, a_2 action6, l_2 valueCallback2, p_2 function2, a_2 action7, a_2 action8, a_2 action9, a_2 action10, boolean z, boolean z2, a_2 action11, Integer num, LazyListState lazyListState, WatchProgressViewModel watchProgressViewModel, ChannelsViewModel channelsViewModel, SeriesSeasonViewModel seriesSeasonViewModel, CatalogLibraryStore catalogLibraryStore, ConnectionCounter connectionCounter, CatalogRemoteSource catalogRemoteSource, DataRepository dataRepository, int changed, int changed1, int changed2) {
        $modifier = modifier;
        $onItemClick = valueCallback;
        $onSearch = action;
        $onRefresh = action2;
        $onFilterClick = action3;
        $onSortClick = action4;
        $onBackClick = action5;
        $onAddClick = action6;
        $onCategorySelected = valueCallback2;
        $itemContent = function2;
        $onEditClick = action7;
        $onDeleteClick = action8;
        $onShareClick = action9;
        $onMoreClick = action10;
        $isLoading = z;
        $isEmpty = z2;
        $onEmptyAction = action11;
        $selectedIndex = num;
        $listState = lazyListState;
        $watchProgressViewModel = watchProgressViewModel;
        $channelsViewModel = channelsViewModel;
        $seriesSeasonViewModel = seriesSeasonViewModel;
        $catalogLibraryStore = catalogLibraryStore;
        $connectionCounter = connectionCounter;
        $catalogRemoteSource = catalogRemoteSource;
        $dataRepository = dataRepository;
        $$changed = changed;
        $$changed1 = changed1;
        $$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // Only the first flag word gets bit 0 forced on before updateChangedFlags, while the other
        // two go in without that bit added; for example, a $$changed of 4 is sent as 5 while
        // $$changed1 is sent as stored.
        CatalogScreenKt.CatalogScreen($modifier, $onItemClick, $onSearch, $onRefresh, $onFilterClick, $onSortClick, $onBackClick, $onAddClick, $onCategorySelected, $itemContent, $onEditClick, $onDeleteClick, $onShareClick, $onMoreClick, $isLoading, $isEmpty, $onEmptyAction, $selectedIndex, $listState, $watchProgressViewModel, $channelsViewModel, $seriesSeasonViewModel, $catalogLibraryStore, $connectionCounter, $catalogRemoteSource, $dataRepository, composer2, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), RecomposeScopeImplKt.updateChangedFlags($$changed1), RecomposeScopeImplKt.updateChangedFlags($$changed2));
        return b0_2.a;
    }
}
