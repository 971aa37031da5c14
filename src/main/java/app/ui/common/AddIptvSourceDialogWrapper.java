/*
 * Restart callback that calls SortMenu again with the arguments captured when it was built. When
 * invoked with a Composer it ignores the int argument, rebuilds the changed flags from the stored
 * ones and passes every field on. This way a later recomposition gets the same state, dismiss
 * callback, modifier, colours and shape as the first call.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class AddIptvSourceDialogWrapper implements ab.p_2 {
    public final long color;
    public final int defaultFlags;
    public final boolean enabled;
    public final long modifierFlags;
    public final ab.l_2 onDismiss;
    public final ChannelListOwner state;
    public final ab.r_2 shape;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: j becomes modifierFlags and j2 becomes color.
     */
    public AddIptvSourceDialogWrapper(ChannelListOwner channelListOwner, ab.l_2 valueCallback, long j, Modifier modifier, boolean z, long j2, ab.r_2 shape, int i, int i2) {
        this.state = channelListOwner;
        this.onDismiss = valueCallback;
        this.modifierFlags = j;
        this.modifier = modifier;
        this.enabled = z;
        this.color = j2;
        this.shape = shape;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored flags before updateChangedFlags. defaultFlags pass through
        // unchanged, so arguments the first call left defaulted stay defaulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SortMenuKt.SortMenu(this.state, this.onDismiss, this.modifierFlags, this.modifier, this.enabled, this.color, this.shape, composer, updateChangedFlags, this.defaultFlags);
        return la.b0_2.a;
    }
}
