/*
 * Restart lambda that re-runs one of two composables with the arguments it captured. Which
 * constructor is used fixes the variant, and invoke dispatches on it: variant 0 calls
 * GenresScreenKt.GenreTab, and variant 1 calls SchedulePlanDialogKt.planOptionRow.
 */
package ui.genres;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.player.SchedulePlanDialogKt;
import kotlin.Unit;

/** Restart lambda that recomposes GenreTab (variant 0) or planOptionRow (variant 1). */
public final class GenericComposable implements Function2 {
    public final String label;
    public final boolean selected;
    /**
     * Typed as Object because it carries a Modifier in variant 0 and the second String in variant
     * 1. Each branch casts it back, so it must match the constructor that set the variant.
     */
    public final Object modifier;
    public final long color;
    public final Function0 onClick;
    public final int $changed;
    public final int variant;

    /**
     * This constructor sets variant 0. Its argument order (label, selected, color, modifier,
     * onClick, changed) differs from the variant 1 constructor, which takes selected first and a
     * String in place of the Modifier.
     */
    public GenericComposable(String str, boolean z, long j, Modifier modifier, Function0 action, int i) {
        this.variant = 0;
        this.label = str;
        this.selected = z;
        this.color = j;
        this.modifier = modifier;
        this.onClick = action;
        this.$changed = i;
    }

    public GenericComposable(boolean z, String str, String str2, long j, Function0 action, int i) {
        this.variant = 1;
        this.selected = z;
        this.label = str;
        this.modifier = str2;
        this.color = j;
        this.onClick = action;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                Modifier modifier = (Modifier) this.modifier;
                // Sets the lowest changed bit, which Compose reads as a forced recomposition,
                // before updateChangedFlags adjusts the flags for this restart.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GenresScreenKt.GenreTab(this.label, this.selected, this.color, modifier, this.onClick, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // In variant 1 the modifier field holds a String, which becomes planOptionRow's
                // third argument after the label.
                String str3 = (String) this.modifier;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SchedulePlanDialogKt.planOptionRow(this.selected, this.label, str3, this.color, this.onClick, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
