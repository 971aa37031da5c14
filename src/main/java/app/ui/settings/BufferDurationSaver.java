/*
 * Saves the current value of a Compose float state into SharedPreferences under one of two keys,
 * chosen by the mode given at construction. It runs as a no-argument callback that returns Unit.
 */
package app.ui.settings;

import android.content.SharedPreferences;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;

public final class BufferDurationSaver implements Function0 {
    /**
     * A mode of 0 selects the "buffer_duration" key, and any other value selects
     * "max_buffer_duration".
     */
    public final int mode;
    public final SharedPreferences preferences;
    public final MutableFloatState state;

    public BufferDurationSaver(SharedPreferences preferences, MutableFloatState state, int mode) {
        this.mode = mode;
        this.preferences = preferences;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        FloatState state = this.state;
        SharedPreferences preferences = this.preferences;
        switch (mode) {
            case 0: {
                SharedPreferences.Editor editor = preferences.edit();
                List colors = VideoPlayerSettingsScreenKt.colorOptions;
                // The float is read when the callback runs, not when it is built, so a state
                // holding 30.0 stores 30.0 under buffer_duration. apply() writes asynchronously.
                editor.putFloat("buffer_duration", state.getFloatValue()).apply();
                return unit;
            }
            default: {
                SharedPreferences.Editor editor = preferences.edit();
                List colors = VideoPlayerSettingsScreenKt.colorOptions;
                // Modes 1, 2 or -1 all end up here.
                editor.putFloat("max_buffer_duration", state.getFloatValue()).apply();
                return unit;
            }
        }
    }
}
