/*
 * Updates one MutableState when invoked, with the kind choosing the update: most kinds store a
 * constant and two invert the current value. Each instance keeps its kind and state for life, so
 * the same object makes the same kind of update on every call.
 */
package ui.channels;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateToggleAction implements Function0<Unit> {
    // Which call site created this action; decides how the state is updated.
    public final int kind;
    public final MutableState<Boolean> $sheetOpen$delegate;

    /**
     * As in StateSetterAction, the state is the first argument and the kind the second.
     */
    public StateToggleAction(MutableState mutableState, int i) {
        this.kind = i;
        this.$sheetOpen$delegate = mutableState;
    }

    @Override
    public final Unit invoke() {
        // Kinds storing true are 1, 5, 7, 13, 17, 18, 21, 23, 25, 26 and 27; kinds storing false
        // are 2, 8 to 12, 14 to 16, 19, 20, 22, 24 and 28.
        int kind = this.kind;
        // Unit and the state are read once into locals so every branch writes the same state
        // object and returns the same Unit.
        Unit unit = Unit.INSTANCE;
        MutableState<Boolean> state = this.$sheetOpen$delegate;
        // Any kind without a case here reaches default and stores false.
        switch (kind) {
            case 0:
                // Kinds 0 and 6 read the current value and write its negation, so two calls in a
                // row return the state to where it began: false becomes true, then false again.
                state.setValue(!state.getValue());
                return unit;
            case 1:
                state.setValue(true);
                return unit;
            case 2:
                state.setValue(false);
                return unit;
            case 3:
                state.setValue(null);
                return unit;
            case 4:
                state.setValue(null);
                return unit;
            case 5:
                state.setValue(true);
                return unit;
            case 6:
                state.setValue(!state.getValue());
                return unit;
            case 7:
                // Kinds 7 to 11, 23, 24, 27 and 28 were decompiled as calls to their screens'
                // state setters, which only set the value.
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 8:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 9:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 10:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 11:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 12:
                state.setValue(false);
                return unit;
            case 13: {
                state.setValue(true);
                return unit;
            }
            case 14: {
                state.setValue(false);
                return unit;
            }
            case 15: {
                state.setValue(false);
                return unit;
            }
            case 16:
                state.setValue(false);
                return unit;
            case 17:
                state.setValue(true);
                return unit;
            case 18: {
                state.setValue(true);
                return unit;
            }
            case 19:
                state.setValue(false);
                return unit;
            case 20: {
                state.setValue(false);
                return unit;
            }
            case 21: {
                state.setValue(true);
                return unit;
            }
            case 22: {
                state.setValue(false);
                return unit;
            }
            // Boolean.valueOf(true) stores the same value as the plain true of kinds 1 or 5; the
            // two spellings behave alike.
            case 23:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 24:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 25:
                state.setValue(true);
                return unit;
            case 26:
                state.setValue(true);
                return unit;
            case 27:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 28:
                state.setValue(Boolean.valueOf(false));
                return unit;
            default:
                state.setValue(false);
                return unit;
        }
    }
}
