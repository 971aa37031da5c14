/*
 * Holds everything needed to remove the download of a single episode and runs
 * handleDownloadRemoval when invoked. The constructor stores the episode, its index, the list, a
 * flag and several collaborators, and invoke passes them on in a fixed order. When the episode is
 * null, nothing happens.
 */
package app.ui.series;

import java.util.List;

import app.catalog.WatchProgressViewModel;
import app.model.Episode;
import app.model.Series;
import app.sync.CacheStore;
import app.sync.SearchRepository;
import app.sync.StateHolder;

public final class ListItemAction implements kotlin.jvm.functions.Function0 {

    // Selects which call site this action was created for.
    public final int kind;

    public final Episode item;

    public final int index;

    public final Object items;

    public final boolean flag;

    public final SearchRepository filter;

    public final Series state;

    public final StateHolder listModel;

    public final WatchProgressViewModel viewModel;

    public final kotlin.jvm.functions.Function2 onItemClick;

    public final CacheStore callbacks;

    /**
     * The parameter names do not match the fields they fill: action goes to index, enabled to
     * filter, value to state, uri to listModel, listModel to viewModel, viewModel to onItemClick,
     * onItemClick to callbacks, and the final int to kind.
     */
    public ListItemAction(Episode series, int action, List listState, boolean flag, SearchRepository enabled, Series value, StateHolder uri, WatchProgressViewModel listModel, kotlin.jvm.functions.Function2 viewModel, CacheStore onItemClick, int state) {
        this.kind = state;
        this.item = series;
        this.index = action;
        this.items = listState;
        this.flag = flag;
        this.filter = enabled;
        this.state = value;
        this.listModel = uri;
        this.viewModel = listModel;
        this.onItemClick = viewModel;
        this.callbacks = onItemClick;
    }

    @Override
    public final Object invoke() {
        // Both branches are the same, so kind does not affect the outcome.
        switch (kind) {
            case 0:
                Episode it = item;
                // A null episode makes the action a no-op that still returns Unit.
                if (it != null) {
                    // items is declared as Object, but the only constructor takes a List, so this
                    // cast holds for every instance.
                    SeriesDetailScreenKt.handleDownloadRemoval(flag, filter, state, listModel, viewModel, onItemClick, callbacks, it, index, (List) items);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Episode it2 = item;
                if (it2 != null) {
                    SeriesDetailScreenKt.handleDownloadRemoval(flag, filter, state, listModel, viewModel, onItemClick, callbacks, it2, index, (List) items);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
