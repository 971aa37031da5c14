/*
 * Restart body that calls AvisosDivider.Divider again with the captured visibility, modifier,
 * weight, enabled flag and two flag ints.
 */
package ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ab.p_2;
import la.b0_2;

public final class RecomposeForwarderSettings implements p_2 {
    public final boolean visible;
    public final Modifier modifier;
    public final float weight;
    public final boolean enabled;
    public final int changedFlags;
    public final int extraFlags;

    public RecomposeForwarderSettings(boolean z, Modifier modifier, float f, boolean z2, int i, int i2) {
        this.visible = z;
        this.modifier = modifier;
        this.weight = f;
        this.enabled = z2;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Only changedFlags gets its lowest bit set and goes through updateChangedFlags;
        // extraFlags reaches Divider unchanged, and p1 is checked by the cast but otherwise
        // unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AvisosDivider.Divider(this.visible, this.modifier, this.weight, this.enabled, composer, updateChangedFlags, this.extraFlags);
        return b0_2.a;
    }
}
