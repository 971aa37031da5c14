/*
 * Value-change callback for a slider. For every tag it first marks a visibility state as true and
 * then stores the new float value in the slider state. Any movement of the slider therefore also
 * makes the related UI visible.
 */
package app.ui.player;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import ab.Function1;
import la.Unit;

public final class SliderChangeLambda implements Function1 {
    public final int tag;
    public final MutableState visibleState;
    public final MutableFloatState sliderState;

    public SliderChangeLambda(int i, MutableFloatState sliderState, MutableState visibleState) {
        this.tag = i;
        this.visibleState = visibleState;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object newValue) {
        int i = this.tag;
        // The argument must be a non-null Float. Unboxing null or casting another type throws
        // before either state is touched.
        float fFloatValue = (Float) newValue;
        switch (i) {
            case 0:
                this.visibleState.setValue(Boolean.TRUE);
                this.sliderState.setFloatValue(fFloatValue);
                break;
            default:
                this.visibleState.setValue(Boolean.TRUE);
                this.sliderState.setFloatValue(fFloatValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
