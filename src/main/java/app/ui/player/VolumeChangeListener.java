/*
 * Slider callback that turns a volume fraction into a stream volume step. It multiplies the
 * maximum volume by the Float argument, truncates to int, stores the result in the shared int
 * state, and sets STREAM_MUSIC to that value with no flags. Both switching_field branches do the
 * same.
 */
package app.ui.player;

import android.media.AudioManager;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import app.video.VideoPlayerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VolumeChangeListener implements Function1 {
    public final AudioManager $audioManager;
    public final int $maxVolume;
    public final MutableIntState $volumeState;
    public final int switching_field;

    public VolumeChangeListener(int i, AudioManager audioManager, MutableIntState mutableIntState, int i2) {
        this.switching_field = i2;
        this.$maxVolume = i;
        this.$audioManager = audioManager;
        this.$volumeState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        Unit unit = Unit.INSTANCE;
        MutableIntState mutableIntState = this.$volumeState;
        AudioManager audioManager = this.$audioManager;
        int i2 = this.$maxVolume;
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                List list = PlayerOverlayKt.colorOptions;
                // Truncation rounds toward zero: with a maximum of 15, a fraction of 0.5 gives 7
                // and 1.0 gives 15.
                mutableIntState.setIntValue((int) (i2 * floatValue));
                // The stream is set from the state just written, so the shown value and the system
                // volume stay equal. Flags 0 requests no system volume UI or sound.
                audioManager.setStreamVolume(3, mutableIntState.getIntValue(), 0);
                return unit;
            default:
                List list2 = VideoPlayerKt.subtitleColors;
                mutableIntState.setIntValue((int) (i2 * floatValue));
                audioManager.setStreamVolume(3, mutableIntState.getIntValue(), 0);
                return unit;
        }
    }
}
