/*
 * Adapts HiddenChannelRow to a lazy list's four-argument item-content function. Each call unboxes
 * the index, looks the item up in items, and passes it to the row together with the shared reorder
 * state and the selection, copy and reorder states.
 */
package ui.items;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.catalog.LiveTvViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import sh.calvin.reorderable.ReorderableLazyListState;

/**
 * A lazy list's item content (item scope, index, composer, changed flags). Kind 1: a hidden-channels
 * row (ChannelItemRowKt.HiddenChannelRow).
 */
public final class ChannelItemContent implements Function4 {
    public final List items;
    public final ReorderableLazyListState reorderState;
    public final MutableState selectedIds;
    public final MutableState copying;
    public final LiveTvViewModel viewModel;
    public final MutableState reordering;
    public final int kind;

    public ChannelItemContent(List items, ReorderableLazyListState reorderState, MutableState selectedIds, MutableState copying, LiveTvViewModel viewModel, MutableState reordering, int kind) {
        this.items = items;
        this.reorderState = reorderState;
        this.selectedIds = selectedIds;
        this.copying = copying;
        this.viewModel = viewModel;
        this.reordering = reordering;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerObj, Object changedObj) {
        // The index must lie within items. The caller's changed flags are not passed on; the row
        // always receives 0.
        ChannelItemRowKt.HiddenChannelRow((LazyItemScope) scope, this.items.get(((Number) index).intValue()), this.reorderState, this.selectedIds, this.copying, this.viewModel, this.reordering, (Composer) composerObj, 0);
        return Unit.INSTANCE;
    }
}
