/*
 * Restart lambda that re-invokes FavoritesComponents.SeriesListContent with the ten values
 * captured at construction and the composer it is handed. The captured changed flags get bit 0 set
 * and pass through updateChangedFlags, so the list recomposes instead of skipping when restarted.
 */
package app.favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sync.CacheStore;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FavoritesContent implements Function2 {
    public final List items;
    public final boolean reorderMode;
    public final boolean deleteMode;
    public final CacheStore store;
    public final Map itemMap;
    public final Set selection;
    public final Function1 onClick;
    public final Function2 onMove;
    public final Function1 onDelete;
    public final Function1 onSelect;
    /**
     * Changed flags from the composition that built this lambda; they never change after
     * construction.
     */
    public final int changedFlags;

    public FavoritesContent(List items, boolean reorderMode, boolean deleteMode, CacheStore store, Map itemMap, Set selection, Function1 onClick, Function2 onMove, Function1 onDelete, Function1 onSelect, int changedFlags) {
        this.items = items;
        this.reorderMode = reorderMode;
        this.deleteMode = deleteMode;
        this.store = store;
        this.itemMap = itemMap;
        this.selection = selection;
        this.onClick = onClick;
        this.onMove = onMove;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object changed) {
        // The changed argument is unboxed and its value dropped, so a null or non-Integer argument
        // throws before the list is drawn.
        Composer composer = (Composer) arg;
        ((Integer) changed).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments go through in constructor order, with the composer and the updated flags last.
        FavoritesComponents.SeriesListContent(this.items, this.reorderMode, this.deleteMode, this.store, this.itemMap, this.selection, this.onClick, this.onMove, this.onDelete, this.onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
