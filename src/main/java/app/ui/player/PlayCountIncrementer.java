/*
 * No-argument callback that sets a boolean state to TRUE and then raises a shared int counter by
 * one. Observers get both a flag and a count that changes on every call, even when the flag was
 * already TRUE.
 */
package app.ui.player;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayCountIncrementer implements Function0 {

    public final int variant;
    public final MutableState visibleState;
    public final MutableIntState counter;

    public PlayCountIncrementer(MutableState visibleState, MutableIntState counter, int variant) {
        this.variant = variant;
        this.visibleState = visibleState;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // All variants end with the same state.
        switch (this.variant) {

            case 0: {

                // The flag is set before the counter changes, so it is already TRUE when the new
                // count is written.
                this.visibleState.setValue(Boolean.TRUE);

                MutableIntState counter =
                        this.counter;

                // The read and the write are separate calls, so 3 becomes 4. At Integer.MAX_VALUE
                // the sum wraps to Integer.MIN_VALUE.
                counter.setIntValue(
                        counter.getIntValue() + 1
                );

                return Unit.INSTANCE;
            }

            case 1: {

                this.visibleState.setValue(Boolean.TRUE);

                MutableIntState counter =
                        this.counter;

                counter.setIntValue(
                        counter.getIntValue() + 1
                );

                return Unit.INSTANCE;
            }
            default: {

                Boolean visible = Boolean.TRUE;

                this.visibleState.setValue(visible);

                MutableIntState counter =
                        this.counter;

                counter.setIntValue(
                        counter.getIntValue() + 1
                );

                return Unit.INSTANCE;
            }
        }
    }
}
