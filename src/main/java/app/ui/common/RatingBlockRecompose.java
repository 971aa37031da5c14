/*
 * Restart block for a RatingBlock composition: when Compose re-runs this scope, it calls the
 * function with a Composer, and the function calls MediaTabRow.RatingBlock again with the
 * arguments captured on the first run.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RatingBlockRecompose implements Function2 {
    public final Function0 action;
    public final Modifier modifier;
    public final List extraItems;
    public final Set selection;
    public final List items;
    public final int index;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    public RatingBlockRecompose(List list, int i, Function1 valueCallback, Modifier modifier, List list2, Set set, Function0 action, int i2, int i3) {
        this.items = list;
        this.index = i;
        this.callback = valueCallback;
        this.modifier = modifier;
        this.extraItems = list2;
        this.selection = set;
        this.action = action;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer argument is used; the second argument is ignored because the changed
        // and defaults masks come from the captured fields.
        Composer composer = (Composer) obj;
        // Setting the lowest bit of changed marks the call as forced, so it is not skipped, and
        // updateChangedFlags adjusts the mask before reuse; defaults passes through unchanged.
        MediaTabRow.RatingBlock(this.items, this.index, this.callback, this.modifier, this.extraItems, this.selection, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
