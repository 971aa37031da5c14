/*
 * Restart body for two list composables that share a signature. Variant 0 calls
 * AvisosScreenKt.AvisosGrid and variant 1 calls EpgAlertsView.AlertList, each with the same items,
 * click callback, item content and changed flags.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.player.EpgAlertsView;
import kotlin.Unit;

public final class ListContentLambda implements Function2 {
    public final int variant;
    public final List items;
    public final Function1 onItemClick;
    public final Function2 itemContent;
    public final int changedFlags;

    /**
     * The overloads differ only in the order of the Function1 and Function2 parameters; this order
     * gives variant 0.
     */
    public ListContentLambda(List list, Function1 valueCallback, Function2 function2, int i) {
        this.variant = 0;
        this.items = list;
        this.onItemClick = valueCallback;
        this.itemContent = function2;
        this.changedFlags = i;
    }

    /**
     * Function2 before Function1 selects variant 1, though invoke passes both fields in the same
     * order for either variant.
     */
    public ListContentLambda(List items, Function2 itemContent, Function1 onItemClick, int changedFlags) {
        this.variant = 1;
        this.items = items;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (this.variant) {
            case 0:
                // Setting the lowest flag bit forces the list to recompose on restart rather than
                // skip.
                AvisosScreenKt.AvisosGrid(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onItemClick, this.itemContent, composer, this.items);
                break;
            default:
                EpgAlertsView.AlertList(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onItemClick, this.itemContent, composer, this.items);
                break;
        }
        return Unit.INSTANCE;
    }
}
