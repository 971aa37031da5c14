/*
 * One-argument callback for slider moves. It unboxes a Float, writes it to a local float state,
 * and then sends a new PlayerSettings holding just that value to a shared holder through
 * setCurrent. The variant decides which constructor slot holds the value: 0, 2 and 4 use the first
 * slot with trailing constant 126. Variants 1, 3 and 5 use the fourth slot with 119, and any other
 * variant uses the fifth with 111. Unlike IntStateUpdater, which fills the second or third slot,
 * this class never touches those two.
 */
package app.ui.player;

import androidx.compose.runtime.MutableFloatState;

import app.sync.CurrentValueHolder;
import app.sync.PlayerSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderValueHandler implements Function1 {

    public final int variant;
    public final CurrentValueHolder viewModel;
    public final MutableFloatState floatState;

    /**
     * The variant is fixed per instance, so one handler always feeds one settings slot.
     */
    public SliderValueHandler(CurrentValueHolder viewModel, MutableFloatState floatState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object valueParam) {

        switch (this.variant) {

            case 0: {

                // A null argument throws NullPointerException here, before any state is written.
                float floatValue =
                        ((Float) valueParam).floatValue();

                // The local state is written before setCurrent, so the slider keeps the new
                // position even if the holder call throws.
                this.floatState.setFloatValue(floatValue);

                // For example, variant 0 with 1.5f gives new PlayerSettings(1.5f, null, null,
                // null, null, 126).
                this.viewModel.setCurrent(
                        new PlayerSettings(floatValue, null, null, null, null, 126)
                );

                return Unit.INSTANCE;
            }

            case 1: {

                float floatValue1 =
                        ((Float) valueParam).floatValue();

                this.floatState.setFloatValue(floatValue1);

                // For example, variant 1 with 0.8f gives new PlayerSettings(null, null, null,
                // 0.8f, null, 119).
                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, null, Float.valueOf(floatValue1), null, 119)
                );

                return Unit.INSTANCE;
            }

            case 2: {

                float floatValue2 =
                        ((Float) valueParam).floatValue();

                this.floatState.setFloatValue(floatValue2);

                this.viewModel.setCurrent(
                        new PlayerSettings(floatValue2, null, null, null, null, 126)
                );

                return Unit.INSTANCE;
            }

            case 3: {

                float floatValue3 =
                        ((Float) valueParam).floatValue();

                this.floatState.setFloatValue(floatValue3);

                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, null, Float.valueOf(floatValue3), null, 119)
                );

                return Unit.INSTANCE;
            }

            case 4: {

                float floatValue4 =
                        ((Float) valueParam).floatValue();

                this.floatState.setFloatValue(floatValue4);

                this.viewModel.setCurrent(
                        new PlayerSettings(floatValue4, null, null, null, null, 126)
                );

                return Unit.INSTANCE;
            }

            case 5: {

                float floatValue5 =
                        ((Float) valueParam).floatValue();

                this.floatState.setFloatValue(floatValue5);

                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, null, Float.valueOf(floatValue5), null, 119)
                );

                return Unit.INSTANCE;
            }

            // Catches every variant outside 0 to 5, negative ones included, and is the only path
            // that fills the fifth slot.
            default: {

                float floatValue6 =
                        ((Float) valueParam).floatValue();

                this.floatState.setFloatValue(floatValue6);

                this.viewModel.setCurrent(
                        new PlayerSettings(null, null, null, null, Float.valueOf(floatValue6), 111)
                );

                return Unit.INSTANCE;
            }
        }
    }
}
