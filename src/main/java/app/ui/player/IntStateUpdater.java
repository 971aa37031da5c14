/*
 * One-argument callback for integer choices. It unboxes the argument, stores it in a local int
 * state, and then pushes a new PlayerSettings into a shared holder through setCurrent. The variant
 * selects which constructor slot carries the value: variants 0, 2, 4 and 6 use the second slot
 * with trailing constant 125. Variants 1, 3 and 5, and any variant outside 0 to 6, use the third
 * slot with 123. All other slots are passed as null.
 */
package app.ui.player;

import androidx.compose.runtime.MutableIntState;

import app.sync.CurrentValueHolder;
import app.sync.PlayerSettings;
import app.ui.settings.VideoPlayerSettingsScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateUpdater implements Function1 {

    public final int variant;
    public final CurrentValueHolder viewModel;
    public final MutableIntState intState;

    /**
     * The variant is fixed here, so one instance always targets the same settings slot.
     */
    public IntStateUpdater(CurrentValueHolder viewModel, MutableIntState intState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.intState = intState;
    }

    @Override
    public final Object invoke(Object valueParam) {

        switch (this.variant) {

            case 0: {

                // A null argument throws NullPointerException at intValue() before either write
                // happens.
                int value = ((Integer) valueParam).intValue();
                // The local state is written first, so if setCurrent throws, intState already
                // holds the new value.
                this.intState.setIntValue(value);
                // Each call builds a fresh PlayerSettings carrying only this one value. For
                // example, variant 0 with argument 3 yields new PlayerSettings(null, 3, null,
                // null, null, 125).
                this.viewModel.setCurrent(
                        new PlayerSettings(null, Integer.valueOf(value), null, null, null, 125)
                );
                return Unit.INSTANCE;
            }

            case 1: {

                int value1 = ((Integer) valueParam).intValue();
                this.intState.setIntValue(value1);
                // For the odd variants, argument 2 with variant 1 yields new PlayerSettings(null,
                // null, 2, null, null, 123).
                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, Integer.valueOf(value1), null, null, 123)
                );
                return Unit.INSTANCE;
            }

            case 2: {

                int value2 = ((Integer) valueParam).intValue();
                this.intState.setIntValue(value2);
                this.viewModel.setCurrent(
                        new PlayerSettings(null, Integer.valueOf(value2), null, null, null, 125)
                );
                return Unit.INSTANCE;
            }

            case 3: {

                int value3 = ((Integer) valueParam).intValue();
                this.intState.setIntValue(value3);
                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, Integer.valueOf(value3), null, null, 123)
                );
                return Unit.INSTANCE;
            }

            case 4: {

                // No range check is made against the list, so any int, including a negative one,
                // reaches both the state and the settings.
                int index = ((Integer) valueParam).intValue();
                List colors = VideoPlayerSettingsScreenKt.colorOptions;
                this.intState.setIntValue(index);
                this.viewModel.setCurrent(
                        new PlayerSettings(null, Integer.valueOf(index), null, null, null, 125)
                );
                return Unit.INSTANCE;
            }

            case 5: {

                int index1 = ((Integer) valueParam).intValue();
                List colors1 = VideoPlayerSettingsScreenKt.colorOptions;
                this.intState.setIntValue(index1);
                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, Integer.valueOf(index1), null, null, 123)
                );
                return Unit.INSTANCE;
            }

            case 6: {

                int value4 = ((Integer) valueParam).intValue();
                this.intState.setIntValue(value4);
                this.viewModel.setCurrent(
                        new PlayerSettings(null, Integer.valueOf(value4), null, null, null, 125)
                );
                return Unit.INSTANCE;
            }

            // Reached for variant 7 and above and for any negative variant.
            default: {

                int value5 = ((Integer) valueParam).intValue();
                this.intState.setIntValue(value5);
                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, Integer.valueOf(value5), null, null, 123)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
