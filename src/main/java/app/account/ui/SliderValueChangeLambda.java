/*
 * Handles a slider change that arrives as a float value and a display label. It writes the number
 * into the float state and the label into the text state, in that order. Both modes run the same
 * body, so the mode does not affect the result.
 */
package app.account.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderValueChangeLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int mode;
    public final MutableState $label$delegate;
    public final MutableFloatState $sliderState;

    /**
     * The float state comes before the label state in the arguments, unlike the field order.
     */
    public SliderValueChangeLambda(int i, MutableFloatState mutableFloatState, MutableState mutableState) {
        this.mode = i;
        this.$sliderState = mutableFloatState;
        this.$label$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Casts and unboxes the first argument as a Float. A null or non-Float value
                // throws, so callers must pass the value first and the label second.
                float f = (Float) obj;
                String str = (String) obj2;
                this.$sliderState.setFloatValue(f);
                this.$label$delegate.setValue(str);
                return Unit.INSTANCE;
            default:
                float f2 = (Float) obj;
                String str2 = (String) obj2;
                this.$sliderState.setFloatValue(f2);
                this.$label$delegate.setValue(str2);
                return Unit.INSTANCE;
        }
    }
}
