/*
 * Renders one cell of a lazy grid of favourite series. Given the item scope, an index and a
 * Composer, it looks up the Series at that index and hands it to CheckRowHelper.render, keyed by
 * the series id, with a remembered SeriesGridItem as the cell content. The list, states, flags and
 * callbacks all come from the constructor and pass unchanged into SeriesGridItem, so one instance
 * serves every index of the grid.
 */
package app.favorites.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model.Series;
import app.sync.CacheStore;
import app.ui.reorder.CheckRowHelper;
import sh.calvin.reorderable.ReorderableLazyGridState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class FavoritesGridItemLambda implements Function4 {
    public final List items;
    public final ReorderableLazyGridState gridItemSlots;
    public final Map favoriteStates;
    public final Set selectedIds;
    public final boolean selectionMode;
    public final boolean compactLayout;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final CacheStore itemActions;

    public FavoritesGridItemLambda(List list, ReorderableLazyGridState gridItemSpec, Map map, Set set, boolean z, boolean z2, Function1 valueCallback, Function1 valueCallback2, CacheStore cacheStore) {
        this.items = list;
        this.gridItemSlots = gridItemSpec;
        this.favoriteStates = map;
        this.selectedIds = set;
        this.selectionMode = z;
        this.compactLayout = z2;
        this.onItemClick = valueCallback;
        this.onItemLongClick = valueCallback2;
        this.itemActions = cacheStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) obj;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Compose change flags for the item scope and the index
        if ((intValue & 6) == 0) {
            // The bits in mask 6 record the scope's change state: 4 when the composer sees a new
            // scope, 2 when it is unchanged. They are filled here only when the caller left them
            // empty.
            intValue |= composer.changed(lazyGridItemScope) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.changed(((Number) obj2).intValue()) ? 32 : 16;
        }
        // Worked example: incoming flags of 0, with scope and index both unchanged, give 2|16 =
        // 18. Since 18 & 147 is 18 and not 146, the body still runs. shouldExecute gets false only
        // when the masked bits equal exactly 146.
        if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, intValue, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The index must lie within items and the element must be a Series. Otherwise the get
            // or the cast throws during composition.
            Series series = (Series) this.items.get(((Number) obj2).intValue());
            // This replace group must be closed by the endReplaceGroup below before tracing ends,
            // or the composer's group structure is left unbalanced.
            composer.startReplaceGroup(-926871697);
            // Passes the series id as the item key and forwards only the scope's change bits (mask
            // 14) to render. The cell content is wrapped in a remembered composable lambda so that
            // render can invoke it inside its own layout.
            CheckRowHelper.render(lazyGridItemScope, this.gridItemSlots, series.id, null, false, null, ComposableLambdaKt.rememberComposableLambda(-1340885052, true, new SeriesGridItem(series, this.favoriteStates, this.selectedIds, this.selectionMode, this.compactLayout, this.onItemClick, this.onItemLongClick, this.itemActions), composer, 54), composer, (intValue & 14) | 1572864);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
