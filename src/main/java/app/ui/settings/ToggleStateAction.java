/*
 * Clears the checked state, flips a boolean toggle, then clears two related states in a way that
 * depends on kind. The toggled state must hold a Boolean, because its value is cast before it is
 * negated. Kind 0 treats firstDependentState as a Boolean and secondDependentState as a set; any
 * other kind swaps those roles.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final MutableState checkedState;

    public final MutableState toggledState;

    public final MutableState firstDependentState;

    public final MutableState secondDependentState;

    public ToggleStateAction(MutableState checkedState, final MutableState toggledState, final MutableState firstDependentState, final MutableState secondDependentState, int kind) {
        this.kind = kind;
        this.checkedState = checkedState;
        this.toggledState = toggledState;
        this.firstDependentState = firstDependentState;
        this.secondDependentState = secondDependentState;
    }

    // Flips the toggled state and resets the states that conflict with it.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For example, if the toggle is false it becomes true, so firstDependentState is set
            // to false and secondDependentState to an empty set. If the toggle is true it becomes
            // false, and both are left as they were.
            case 0: {
                this.checkedState.setValue(Boolean.valueOf(false));
                MutableState toggled = this.toggledState;
                toggled.setValue(Boolean.valueOf(!((Boolean) toggled.getValue()).booleanValue()));
                if (((Boolean) toggled.getValue()).booleanValue()) {
                    this.firstDependentState.setValue(Boolean.FALSE);
                    this.secondDependentState.setValue(kotlin.collections.SetsKt.emptySet());
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.checkedState.setValue(Boolean.valueOf(false));
                MutableState toggled = this.toggledState;
                toggled.setValue(Boolean.valueOf(!((Boolean) toggled.getValue()).booleanValue()));
                // Unlike kind 0, this branch empties the set on every call, whether the toggle
                // turned on or off.
                this.firstDependentState.setValue(kotlin.collections.SetsKt.emptySet());
                if (((Boolean) toggled.getValue()).booleanValue()) {
                    this.secondDependentState.setValue(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
