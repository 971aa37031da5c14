/*
 * Restart callback for RatingComponents.ScoreDonut. It stores the value, min, max and step
 * together with the flags of the original call. Each time it is invoked with a Composer it passes
 * them back into ScoreDonut and ignores the int argument.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SliderWrapper implements ab.p_2 {
    public final Double value;
    public final Integer min;
    public final Integer max;
    public final float step;
    public final int changedFlags;
    public final int defaultFlags;

    public SliderWrapper(Double d, Integer num, Integer num2, float f, int i, int i2) {
        this.value = d;
        this.min = num;
        this.max = num2;
        this.step = f;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored changed flags before updateChangedFlags. defaultFlags pass
        // unchanged, so arguments left defaulted at first stay defaulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RatingComponents.ScoreDonut(this.value, this.min, this.max, this.step, composer, updateChangedFlags, this.defaultFlags);
        return la.b0_2.a;
    }
}
