/*
 * Restart callback for RatingComponents.LabeledDonut. It holds the value, label and weight
 * together with the changed flags of the original call. When invoked with a Composer it passes
 * them back into LabeledDonut and ignores the int argument.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldWrapper implements ab.p_2 {
    public final String value;
    public final String label;
    public final float weight;
    public final int changedFlags;

    public TextFieldWrapper(String str, String str2, float f, int i) {
        this.value = str;
        this.label = str2;
        this.weight = f;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on the stored flags before updateChangedFlags. There is no default mask,
        // so every argument is passed explicitly.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RatingComponents.LabeledDonut(this.value, this.label, this.weight, composer, updateChangedFlags);
        return la.b0_2.a;
    }
}
