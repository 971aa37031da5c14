/*
 * No-argument action that flips one of three boolean states, choosing which by the current value
 * of the int mode state. Mode 0 flips the first, mode 2 the second and every other mode the third.
 * Kind 0 and any other kind run the same steps, so the kind does not change the outcome.
 */
package app.favorites.ui;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    /**
     * Read on every call, so the state that gets flipped follows the mode at click time rather
     * than at construction.
     */
    public final MutableIntState modeState;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ToggleStateAction(MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.modeState = mutableIntState;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IntState modeState = this.modeState;
        switch (this.kind) {
            case 0:
                int initialTab = FavoritesComponents.initialTab;
                int intValue = modeState.getIntValue();
                AuthFormKt tv = AuthFormKt.TV;
                MutableState mutableState = this.firstState;
                if (intValue == 0) {
                    // Reads, negates and writes back; the state must hold a non-null Boolean or
                    // the cast or the unboxing throws. For example, a first state of true becomes
                    // false.
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                    break;
                } else if (intValue == 2) {
                    MutableState mutableState2 = this.secondState;
                    mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                    break;
                } else {
                    // Mode 1, and any mode other than 0 and 2 such as -1 or 3, lands here.
                    MutableState mutableState3 = this.thirdState;
                    mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                    break;
                }
            // Covers every kind other than 0 with the same mode mapping as case 0.
            default:
                int initialTab2 = FavoritesComponents.initialTab;
                int intValue2 = modeState.getIntValue();
                AuthFormKt tv2 = AuthFormKt.TV;
                MutableState mutableState4 = this.firstState;
                if (intValue2 == 0) {
                    mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                    break;
                } else if (intValue2 == 2) {
                    MutableState mutableState5 = this.secondState;
                    mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                    break;
                } else {
                    MutableState mutableState6 = this.thirdState;
                    mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                    break;
                }
        }
        // Each path breaks out of the switch to this single return.
        return Unit.INSTANCE;
    }
}
