/*
 * One-argument callback that writes into a shared float state, with the variant choosing how the
 * argument is read. Variant 0 takes an Offset and stores 0, and VerticalDragHandler passes it as
 * the drag-start hook. Every other variant unboxes the argument as a Float and stores it
 * unchanged.
 */
package app.ui.player;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;

import app.ui.settings.VideoPlayerSettingsScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateResetHandler implements Function1 {

    public final int variant;
    public final MutableFloatState floatState;

    public FloatStateResetHandler(MutableFloatState floatState, int variant) {
        this.variant = variant;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object valueParam) {

        // Variants other than 0 need a non-null Float: a null throws NullPointerException at
        // floatValue(), and any other type throws ClassCastException.
        switch (this.variant) {

            case 0: {

                // Drag start: the offset is ignored and the value is reset
                Offset offset = (Offset) valueParam;

                this.floatState.setFloatValue(0.0f);

                return Unit.INSTANCE;
            }

            case 1: {

                // For example, an argument of 0.75f leaves the state at exactly 0.75f, with no
                // clamping or rounding.
                float v1 = ((Float) valueParam).floatValue();

                List colors = VideoPlayerSettingsScreenKt.colorOptions;

                this.floatState.setFloatValue(v1);

                return Unit.INSTANCE;
            }

            case 2: {

                float v2 = ((Float) valueParam).floatValue();

                List colors2 = VideoPlayerSettingsScreenKt.colorOptions;

                this.floatState.setFloatValue(v2);

                return Unit.INSTANCE;
            }

            case 3: {

                float v3 = ((Float) valueParam).floatValue();

                List colors3 = VideoPlayerSettingsScreenKt.colorOptions;

                this.floatState.setFloatValue(v3);

                return Unit.INSTANCE;
            }

            // The default branch covers every variant above 3 and every negative one, with the
            // same behaviour as cases 1 to 3.
            default: {

                float v4 = ((Float) valueParam).floatValue();

                List colors4 = VideoPlayerSettingsScreenKt.colorOptions;

                this.floatState.setFloatValue(v4);

                return Unit.INSTANCE;
            }
        }
    }
}
