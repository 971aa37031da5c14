/*
 * Calls ActorCatalogScreenKt.RatingBadge again with a captured rating and modifier when Compose
 * restarts that scope; both variants make the same call.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DoubleValueLambda implements Function2 {
    public final int variant;
    public final double value;
    public final Modifier modifier;
    public final int changedFlags;

    public DoubleValueLambda(double d, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.value = d;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is only checked by the Integer cast below: a non-Integer throws ClassCastException
        // and null throws NullPointerException. Its value is ignored in favour of the stored
        // flags.
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        switch (this.variant) {
            case 0:
                // Setting the lowest bit before updateChangedFlags marks the call as forced, so
                // RatingBadge does not skip on this restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActorCatalogScreenKt.RatingBadge(this.value, this.modifier, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActorCatalogScreenKt.RatingBadge(this.value, this.modifier, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
