/*
 * A click handler that reads the current ReminderState from a MutableState at click time. It picks
 * a fixed sequence of the captured actions, filtered by three booleans, and then always runs
 * onDone. For example, state ordinal 1 with showRepeat false, hasQueue true and showShuffle false
 * runs onReset, onQueue, then onDone. Ordinal 2 with all three flags true runs onShuffle, onQueue,
 * onRepeat, then onDone.
 */
package app.ui.player;

import androidx.compose.runtime.MutableState;

public final class EpgScheduleRepository implements kotlin.jvm.functions.Function0 {
    /**
     * In state 0 this picks onQueue over onNoQueue; in states 1 and 2 it only gates whether
     * onQueue also runs.
     */
    public final boolean hasQueue;
    public final kotlin.jvm.functions.Function0 onQueue;
    public final kotlin.jvm.functions.Function0 onNoQueue;
    public final boolean showRepeat;
    public final kotlin.jvm.functions.Function0 onRepeat;
    public final boolean showShuffle;
    public final kotlin.jvm.functions.Function0 onShuffle;
    public final kotlin.jvm.functions.Function0 onReset;

    public final kotlin.jvm.functions.Function0 onSkip;
    public final kotlin.jvm.functions.Function0 onDone;
    /**
     * Read on every invocation rather than captured as a value, so a click sees the state as it is
     * at that moment.
     */
    public final MutableState mode;

    public EpgScheduleRepository(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, kotlin.jvm.functions.Function0 action6, kotlin.jvm.functions.Function0 action7, MutableState mutableState, boolean z, boolean z2, boolean z3) {
        this.hasQueue = z;
        this.onQueue = action;
        this.onNoQueue = action2;
        this.showRepeat = z2;
        this.onRepeat = action3;
        this.showShuffle = z3;
        this.onShuffle = action4;
        this.onReset = action5;
        this.onSkip = action6;
        this.onDone = action7;
        this.mode = mutableState;
    }

    @Override
    public final Object invoke() {
        int unused = SchedulePlanDialogKt.none;
        // The selected mode's action runs first, then the other enabled ones.
        switch (((ReminderState) this.mode.getValue()).ordinal()) {
            case 0:
                if (this.hasQueue) {
                    this.onQueue.invoke();
                } else {
                    this.onNoQueue.invoke();
                }
                if (this.showRepeat) {
                    this.onRepeat.invoke();
                }
                if (this.showShuffle) {
                    this.onShuffle.invoke();
                    break;
                }
                break;
            case 1:
                if (this.showRepeat) {
                    this.onRepeat.invoke();
                } else {
                    this.onReset.invoke();
                }
                if (this.hasQueue) {
                    this.onQueue.invoke();
                }
                if (this.showShuffle) {
                    this.onShuffle.invoke();
                    break;
                }
                break;
            case 2:
                if (this.showShuffle) {
                    this.onShuffle.invoke();
                } else {
                    this.onSkip.invoke();
                }
                if (this.hasQueue) {
                    this.onQueue.invoke();
                }
                if (this.showRepeat) {
                    this.onRepeat.invoke();
                    break;
                }
                break;
            default:
                // Because this throws, onDone does not run for an unknown state.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Runs last after every handled state, whatever the boolean flags were.
        this.onDone.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
