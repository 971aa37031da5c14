/*
 * When invoked, copies the current slider value into a new player-settings value and hands it to
 * the settings holder. The variant decides which settings slot receives the float, and every other
 * slot is passed as null.
 */
package app.ui.settings;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;

import java.util.List;

import app.sync.CurrentValueHolder;
import app.sync.PlayerSettings;

public final class FloatStateAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final CurrentValueHolder settingsStore;
    public final MutableFloatState sliderValue;

    public FloatStateAction(CurrentValueHolder currentValueHolder, MutableFloatState mutableFloatState, int i) {
        this.variant = i;
        this.settingsStore = currentValueHolder;
        this.sliderValue = mutableFloatState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FloatState floatState = this.sliderValue;
        CurrentValueHolder currentValueHolder = this.settingsStore;
        switch (i) {
            case 0:
                {
                    // reading the field makes sure the holder class is initialised
                    List options = VideoPlayerSettingsScreenKt.colorOptions;
                    // The float is read at click time, so the saved value is whatever the slider
                    // holds when the action runs, not what it held when the action was built.
                    Float valueOf = Float.valueOf(floatState.getFloatValue());
                    // The trailing 126 is binary 1111110. Only bit 0 is clear, matching the single
                    // slot filled here.
                    currentValueHolder.setCurrent(new PlayerSettings(valueOf, null, null, null, null, 126));
                    return unit;
                }
            default:
                {
                    List options = VideoPlayerSettingsScreenKt.colorOptions;
                    // 119 is binary 1110111. Only bit 3 is clear, matching the fourth slot, which
                    // receives the float here.
                    currentValueHolder.setCurrent(new PlayerSettings(null, null, null, Float.valueOf(floatState.getFloatValue()), null, 119));
                    return unit;
                }
        }
    }
}
