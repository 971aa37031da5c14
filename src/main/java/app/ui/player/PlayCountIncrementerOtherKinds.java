/*
 * Kinds 0, 1 of app.ui.player.PlayCountIncrementer, moved out of it whole: they use names that the
 * build does not hold or cannot reach: CastScreenKt. Not built: see README.
 */
package app.ui.player;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each run sets the state bound to visibleState to true and increments a counter.
 */
public final class PlayCountIncrementerOtherKinds implements Function0 {

    public final int variant;
    public final MutableState visibleState;
    public final MutableIntState counter;

    public PlayCountIncrementerOtherKinds(MutableState visibleState, MutableIntState counter, int variant) {
        this.variant = variant;
        this.visibleState = visibleState;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // All variants end with the same state. The first two set visibility through
        // setStateValue; the default writes Boolean.TRUE directly.
        switch (this.variant) {

            case 0: {

                CastScreenKt.setStateValue(this.visibleState, true);

                MutableIntState counter =
                        this.counter;

                // This is plain int addition, so at Integer.MAX_VALUE the counter wraps to
                // Integer.MIN_VALUE.
                counter.setIntValue(
                        counter.getIntValue() + 1
                );

                return Unit.INSTANCE;
            }

            case 1: {

                CastScreenKt.setStateValue(this.visibleState, true);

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
