/*
 * Implements many small click callbacks as one Function0, chosen by actionIndex and applied to one
 * MutableState. Indexes 0, 1, 6, 8, 9 and 13 clear the state to null, and 16, 20, 22, 23 and 24
 * set it to TRUE. Indexes 17 to 19 invert the current Boolean, and 4, 5, 14 and 15 go through the
 * screen helpers setFlag and setChecked. Indexes 7 and 12 run and clear a stored Function0, such
 * as the one DismissAndSetAction places in its target state. Every other index, including any
 * above 28 or below 0, sets FALSE.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Each index is a separate state-setting callback sharing this class.
public final class StateSetterAction implements Function0 {
    /**
     * It is fixed at construction, so a given instance always performs the same case.
     */
    public final int actionIndex;
    public final MutableState state;

    public StateSetterAction(MutableState state, int actionIndex) {
        this.actionIndex = actionIndex;
        this.state = state;
    }

    @Override // functions.Action
    public final Object invoke() {
        final int actionIndex = this.actionIndex;
        final MutableState state = this.state;
        switch (actionIndex) {
            case 0: {
                state.setValue(null);
                break;
            }
            case 1: {
                state.setValue(null);
                break;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 4: {
                // Calls setFlag with true; case 5 calls the same helper with false.
                HiddenCategoriesScreenKt.setFlag(state, true);
                break;
            }
            case 5: {
                HiddenCategoriesScreenKt.setFlag(state, false);
                break;
            }
            case 6: {
                state.setValue(null);
                break;
            }
            case 7: {
                // Runs the pending action, if any, then clears it.
                final Function0 pending = (Function0) state.getValue();
                if (pending != null) {
                    // The pending action runs before the state is cleared, so while it runs the
                    // state still holds it. If it throws, the clear is skipped and the action
                    // stays stored.
                    pending.invoke();
                }
                state.setValue(null);
                break;
            }
            case 8: {
                state.setValue(null);
                break;
            }
            case 9: {
                state.setValue(null);
                break;
            }
            case 10: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 11: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 12: {
                // Runs the pending action, if any, then clears it.
                final Function0 pending = (Function0) state.getValue();
                if (pending != null) {
                    pending.invoke();
                }
                state.setValue(null);
                break;
            }
            case 13: {
                state.setValue(null);
                break;
            }
            case 14: {
                // Cases 14 and 15 write through HiddenChannelsScreenKt.setChecked, with true and
                // false, instead of calling setValue directly.
                HiddenChannelsScreenKt.setChecked(state, true);
                break;
            }
            case 15: {
                HiddenChannelsScreenKt.setChecked(state, false);
                break;
            }
            case 16: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 17: {
                // Cases 17 to 19 need a non-null Boolean in the state: a null value fails on
                // unboxing and a non-Boolean value fails the cast. For example, TRUE becomes
                // FALSE, and the next call turns it back to TRUE.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            }
            case 18: {
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            }
            case 19: {
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            }
            case 20: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 21: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 22: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 23: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 24: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 25: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 26: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 27: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 28: {
                state.setValue(Boolean.FALSE);
                break;
            }
            default: {
                // Indexes of 29 and up, and negative indexes, land here too. It writes FALSE
                // whatever type the state held before.
                state.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
