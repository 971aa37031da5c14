/*
 * Button actions that move playback by a fixed step, chosen by tag. Each tag calls
 * CastScreenKt.seekBy with the same seeking flag, position and duration states, context and speed
 * state. Only the signed offset differs: tag 0 gives -30000, tag 1 gives -10000, tag 2 gives
 * 10000, and any other tag gives 30000.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;

import ab.Function0;
import la.Unit;

public final class SeekStepLambda implements Function0 {
    public final int tag;
    public final boolean isSeeking;
    public final MutableLongState positionState;
    public final MutableLongState durationState;
    public final Context context;
    public final MutableFloatState speedState;

    public SeekStepLambda(boolean isSeeking, MutableLongState positionState, MutableLongState durationState, Context context, MutableFloatState speedState, int i) {
        this.tag = i;
        this.isSeeking = isSeeking;
        this.positionState = positionState;
        this.durationState = durationState;
        this.context = context;
        this.speedState = speedState;
    }

    @Override
    public final Object invoke() {
        int i = this.tag;
        // Read once before the switch so that every branch passes the same speed state.
        MutableFloatState speedState = this.speedState;
        switch (i) {
        case 0:
            CastScreenKt.seekBy(this.isSeeking, this.positionState, this.durationState, this.context, speedState, -30000L);
            break;
        case 1:
            CastScreenKt.seekBy(this.isSeeking, this.positionState, this.durationState, this.context, speedState, -10000L);
            break;
        case 2:
            CastScreenKt.seekBy(this.isSeeking, this.positionState, this.durationState, this.context, speedState, 10000L);
            break;
        default:
            // The default branch also covers tags above 2 and negative tags. An unexpected tag
            // therefore seeks forward by the largest step.
            CastScreenKt.seekBy(this.isSeeking, this.positionState, this.durationState, this.context, speedState, 30000L);
            break;
        }
        return Unit.INSTANCE;
    }
}
