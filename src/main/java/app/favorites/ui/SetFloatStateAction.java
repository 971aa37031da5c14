/*
 * No-argument action that stores the float fixed at construction into a float state each time it
 * runs, so repeated calls write the same value.
 */
package app.favorites.ui;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Writes a fixed float into the held float state. */
public final class SetFloatStateAction implements Function0 {
    /**
     * Set once; the constructor takes the state first and this value second.
     */
    public final float value;
    public final MutableFloatState state;

    public SetFloatStateAction(MutableFloatState mutableFloatState, float f) {
        this.value = f;
        this.state = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float f = this.value;
        this.state.setFloatValue(f);
        return Unit.INSTANCE;
    }
}
