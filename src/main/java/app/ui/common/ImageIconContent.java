/*
 * Restart callback for SortMenuKt.SortItem. It keeps the resource id, icon, tint flag, tint colour
 * and click action from the first call. When invoked with a new Composer it passes them back into
 * SortItem and ignores the int argument.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageIconContent implements ab.p_2 {
    public final boolean tinted;
    public final ab.a_2 onClick;
    public final ImageVector icon;
    public final int iconResId;
    public final int changedFlags;
    public final long tint;

    public ImageIconContent(int i, ImageVector imageVector, boolean z, long j, ab.a_2 onClick, int i2) {
        this.iconResId = i;
        this.icon = imageVector;
        this.tinted = z;
        this.tint = j;
        this.onClick = onClick;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on the stored flags before updateChangedFlags. There is no default mask,
        // so every argument is passed explicitly.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SortMenuKt.SortItem(this.iconResId, this.icon, this.tinted, this.tint, this.onClick, composer, updateChangedFlags);
        return la.b0_2.a;
    }
}
