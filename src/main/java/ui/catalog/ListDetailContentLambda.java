/*
 * Content block that shows SortMenu for a catalog list, with a selection handler remembered across
 * recompositions. The handler captures three MutableState objects, and SortMenu receives it along
 * with the view model and the list id.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import ab.l_2;
import ab.p_2;
import app.ui.common.CatalogItems;
import app.ui.common.SortMenuKt;
import la.b0_2;

public final class ListDetailContentLambda implements p_2 {
    public final CatalogItems viewModel;
    public final MutableState searchState;
    public final MutableState selectionState;
    public final long listId;
    public final MutableState dialogState;

    public ListDetailContentLambda(CatalogItems catalogItems, MutableState mutableState, MutableState mutableState2, long j, MutableState mutableState3) {
        this.viewModel = catalogItems;
        this.searchState = mutableState;
        this.selectionState = mutableState2;
        this.listId = j;
        this.dialogState = mutableState3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        // The body is skipped when the low two flag bits equal 2 and the composer may skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1673610811, intValue, -1, "com.dortedor.lovercast.android.ui.catalog.CustomListDetailScreen.<anonymous>.<anonymous> (CustomListDetailScreen.kt:162)");
            }
            composer.startReplaceGroup(862455553);
            MutableState mutableState = this.searchState;
            // Only searchState and selectionState are keys. dialogState is captured too but not
            // keyed, so replacing just that object keeps the earlier handler.
            boolean changed = composer.changed(mutableState);
            MutableState mutableState2 = this.selectionState;
            boolean changed2 = changed | composer.changed(mutableState2);
            Object rememberedValue = composer.rememberedValue();
            // The handler is built on first composition, while the slot still holds getEmpty, or
            // when either keyed state changes.
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SelectionChangeHandler(this.dialogState, mutableState, mutableState2, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            l_2 onSelectionChange = (l_2) rememberedValue;
            composer.endReplaceGroup();
            // The view model, the remembered handler and listId go to SortMenu as they are; every
            // other argument is a fixed value.
            SortMenuKt.SortMenu(this.viewModel, onSelectionChange, this.listId, null, false, 0L, null, composer, 0, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return b0_2.a;
    }
}
