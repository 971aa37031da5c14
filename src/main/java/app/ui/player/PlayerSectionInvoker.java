/*
 * Re-invokes SubtitleSettingsDrawerContent with four values and four change callbacks captured at
 * construction. It takes a Composer and an int in the shape a recompose scope calls.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSectionInvoker implements Function2 {

    public final float size;
    public final int colorIndex;
    public final int backgroundIndex;
    public final float opacity;
    public final Function1 onSizeChange;
    public final Function1 onColorChange;
    public final Function1 onBackgroundChange;
    public final Function1 onOpacityChange;
    /**
     * Changed bits from the original call, reused on every re-invocation.
     */
    public final int changed;

    /**
     * The arguments map in order to size, color index, background index and opacity, then to the
     * four callbacks in the same order, and then to the changed bits.
     */
    public PlayerSectionInvoker(float f, int i, int i2, float f2, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, Function1 valueCallback4, int i3) {
        this.size = f;
        this.colorIndex = i;
        this.backgroundIndex = i2;
        this.opacity = f2;
        this.onSizeChange = valueCallback;
        this.onColorChange = valueCallback2;
        this.onBackgroundChange = valueCallback3;
        this.onOpacityChange = valueCallback4;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        ((Integer) flags).intValue();
        // The stored bits get their lowest bit set before updateChangedFlags normalises them. For
        // example, changed 4 becomes 4 | 1 = 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerOverlayKt.SubtitleSettingsDrawerContent(this.size, this.colorIndex, this.backgroundIndex, this.opacity, this.onSizeChange, this.onColorChange, this.onBackgroundChange, this.onOpacityChange, c, i);
        return Unit.INSTANCE;
    }
}
