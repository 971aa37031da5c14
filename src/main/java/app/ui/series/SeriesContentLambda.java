/*
 * Captures every argument of one SeriesDetailScreen call so that Compose can repeat that call when
 * the screen recomposes. The constructor stores the screen state, its callbacks, flags, view
 * models and download manager, along with three int flag words. invoke passes all of these to
 * SeriesDetailScreen together with the Composer it receives and returns Unit. The stored values
 * never change, so every recomposition through one instance uses the same inputs.
 */
package app.ui.series;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.catalog.SeriesViewModel;
import app.catalog.WatchProgressViewModel;
import app.download.OfflineDownloadManager;
import app.model.Series;

public final class SeriesContentLambda implements kotlin.jvm.functions.Function2 {

    public final Series uiState;

    public final Function0 onRetry;

    public final kotlin.jvm.functions.Function2 content;

    public final Function1 onSelect;

    public final Function1 onToggle;

    public final Function1 onSort;

    public final Function0 onBack;

    public final boolean isLoading;

    public final Function0 onRefresh;

    public final boolean showHeader;

    public final boolean enabled;

    public final Function0 onDismiss;

    public final Integer count;

    public final SeriesViewModel listState;

    public final WatchProgressViewModel viewModel;

    public final OfflineDownloadManager seriesData;

    /**
     * The first changed-flags word; invoke ORs bit 0 into it before updating it.
     */
    public final int changedFlags;

    /**
     * The second changed-flags word; invoke updates it without setting any bit.
     */
    public final int changedFlags1;

    /**
     * The defaults bitmask, which invoke passes on unchanged.
     */
    public final int defaultFlags;

    public SeriesContentLambda(Series ui, Function0 retry, kotlin.jvm.functions.Function2 content, Function1 select, Function1 toggle, Function1 sort, Function0 back, boolean loading, Function0 refresh, boolean show, boolean enabled, Function0 dismiss, Integer count, SeriesViewModel list, WatchProgressViewModel vm, OfflineDownloadManager data, int cf, int cf1, int df) {
        this.uiState = ui;
        this.onRetry = retry;
        this.content = content;
        this.onSelect = select;
        this.onToggle = toggle;
        this.onSort = sort;
        this.onBack = back;
        this.isLoading = loading;
        this.onRefresh = refresh;
        this.showHeader = show;
        this.enabled = enabled;
        this.onDismiss = dismiss;
        this.count = count;
        this.listState = list;
        this.viewModel = vm;
        this.seriesData = data;
        this.changedFlags = cf;
        this.changedFlags1 = cf1;
        this.defaultFlags = df;
    }

    @Override
    public final Object invoke(Object f0, Object f1) {
        Composer composer = (Composer) f0;
        // Only the first flags word gets bit 0 set; for example, 8 becomes 9, while the second
        // word keeps its value going into the update.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second word goes through the same update but without the OR, so a value of 8 goes in
        // as 8.
        int cf1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // This argument order must follow SeriesDetailScreen's parameter list exactly. Several
        // neighbours share a type (Function0, Function1, boolean), so a swap would still compile.
        SeriesDetailScreenKt.SeriesDetailScreen(
                uiState,
                onRetry,
                content,
                onSelect,
                onToggle,
                onSort,
                onBack,
                isLoading,
                onRefresh,
                showHeader,
                enabled,
                onDismiss,
                count,
                listState,
                viewModel,
                seriesData,
                composer,
                updatedFlags,
                cf1,
                defaultFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
