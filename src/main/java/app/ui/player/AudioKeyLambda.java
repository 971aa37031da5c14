/*
 * Passes its fixed index and an Integer argument, together with the literals "audio:" and ":", to
 * androidx.compose.foundation.v.o and returns the result unchanged.
 */
package app.ui.player;

import ab.Function1;

public final class AudioKeyLambda implements Function1 {
    public final int index;

    public AudioKeyLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object sample) {
        int intValue = (Integer) sample;
        return androidx.compose.foundation.v.o(this.index, intValue, "audio:", ":");
    }
}
