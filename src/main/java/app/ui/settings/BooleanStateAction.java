/*
 * Writes a fixed value into one Compose MutableState when invoked, with the integer variant chosen
 * at construction deciding which value. Most variants set the flag to false, some set it to true,
 * one stores null and one flips the current value. Each instance is handed to Compose as a
 * no-argument callback, touches only the state it was given and returns Unit.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.video.VideoPlayerKt;

public final class BooleanStateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Selects the switch branch. Any value outside 0 to 28, including negatives, lands in the
     * default branch and stores false.
     */
    public final int variant;
    /**
     * The single state that every branch writes. Composables reading it see each write.
     */
    public final MutableState state;

    public BooleanStateAction(MutableState state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState state = this.state;
        switch (i) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(Boolean.TRUE);
                return unit;
            case 3:
                // Stores null rather than a Boolean. A later variant 15 call on the same state
                // would then fail while unboxing.
                state.setValue(null);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                {
                    // reading the field makes sure the holder class is initialised
                    List options = VideoPlayerSettingsScreenKt.colorOptions;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 15:
                // Toggles by reading and negating the current value, so true becomes false and
                // false becomes true. The cast and unboxing throw if the state holds null or a
                // non-Boolean.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                // Passes false to the shared player helper instead of setting the value directly.
                VideoPlayerKt.setBooleanState(state, false);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                {
                    List colors = VideoPlayerKt.getSubtitleColors();
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 23:
                {
                    List colors = VideoPlayerKt.getSubtitleColors();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 24:
                // Uses the same helper as variants 18 and 28, but passes true.
                VideoPlayerKt.setBooleanState(state, true);
                return unit;
            case 25:
                {
                    List colors = VideoPlayerKt.getSubtitleColors();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 26:
                {
                    List colors = VideoPlayerKt.getSubtitleColors();
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 27:
                {
                    List colors = VideoPlayerKt.getSubtitleColors();
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 28:
                VideoPlayerKt.setBooleanState(state, false);
                return unit;
            default:
                {
                    List colors = VideoPlayerKt.getSubtitleColors();
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
