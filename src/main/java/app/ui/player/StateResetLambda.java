/*
 * Sets a single MutableState to a fixed value chosen by tag, and returns Unit. Most tags store
 * false. Tags 7, 18, 21, 25 and 27 store true. Tags 9, 10 and 11, and any tag above 28 or below 0,
 * store null. Tags 14, 15 and 16 store the ReminderState values REMINDER, RECORDING and
 * RECORD_ON_TV.
 */
package app.ui.player;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateResetLambda implements Function0 {
    public final int tag;
    public final MutableState state;

    /**
     * The caller must pair each tag with a state of the matching content type. For example, tag 14
     * must get a state that holds a ReminderState, and tag 7 must get one that holds a Boolean, or
     * readers of the state will fail on the cast.
     */
    public StateResetLambda(MutableState state, int tag) {
        this.tag = tag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        MutableState state = this.state;
        switch (tag) {
            case 0: {
                state.setValue(false);
                return obj;
            }
            case 1: {
                state.setValue(false);
                return obj;
            }
            case 2: {
                state.setValue(false);
                return obj;
            }
            case 3: {
                state.setValue(false);
                return obj;
            }
            case 4: {
                state.setValue(false);
                return obj;
            }
            case 5: {
                state.setValue(false);
                return obj;
            }
            case 6: {
                state.setValue(false);
                return obj;
            }
            case 7: {
                state.setValue(true);
                return obj;
            }
            case 8: {
                state.setValue(false);
                return obj;
            }
            case 9: {
                // Null here clears a nullable selection instead of storing a Boolean. These tags
                // need a state that accepts null.
                state.setValue(null);
                return obj;
            }
            case 10: {
                state.setValue(null);
                return obj;
            }
            case 11: {
                state.setValue(null);
                return obj;
            }
            case 12: {
                state.setValue(false);
                return obj;
            }
            case 13: {
                state.setValue(false);
                return obj;
            }
            case 14: {
                // Reading noneValue has no effect on the stored value. Only the enum constant is
                // written.
                ReminderState reminderState = ReminderState.REMINDER;
                int i = SchedulePlanDialogKt.noneValue;
                state.setValue(reminderState);
                return obj;
            }
            case 15: {
                ReminderState reminderState2 = ReminderState.RECORDING;
                int i = SchedulePlanDialogKt.noneValue;
                state.setValue(reminderState2);
                return obj;
            }
            case 16: {
                ReminderState reminderState3 = ReminderState.RECORD_ON_TV;
                int i = SchedulePlanDialogKt.noneValue;
                state.setValue(reminderState3);
                return obj;
            }
            case 17: {
                state.setValue(false);
                return obj;
            }
            case 18: {
                state.setValue(true);
                return obj;
            }
            case 19: {
                state.setValue(false);
                return obj;
            }
            case 20: {
                state.setValue(false);
                return obj;
            }
            case 21: {
                state.setValue(true);
                return obj;
            }
            case 22: {
                state.setValue(false);
                return obj;
            }
            case 23: {
                state.setValue(false);
                return obj;
            }
            case 24: {
                state.setValue(false);
                return obj;
            }
            case 25: {
                state.setValue(true);
                return obj;
            }
            case 26: {
                state.setValue(false);
                return obj;
            }
            case 27: {
                state.setValue(true);
                return obj;
            }
            case 28: {
                state.setValue(false);
                return obj;
            }
            default: {
                // Any tag outside 0 to 28 stores null. A tag chosen by mistake therefore clears
                // the state instead of throwing an error.
                state.setValue(null);
                return obj;
            }
        }
    }
}
