/*
 * Builds a zero-argument callback that calls CastScreenKt.initPlayer with the stored Context
 * unless the shared buffering state reports buffering, then releases the LivePlayback and runs the
 * stored action. The state is read when the callback fires, not when it is built, so the check
 * sees the current buffering value.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckAndInvokeAction implements Function0 {
    public final Context $context;
    public final MutableState $isBuffering$delegate;
    public final Function0 $onAction;
    public final LivePlayback $vm;
    public final int switching_field;

    public CheckAndInvokeAction(Context context, LivePlayback livePlayback, Function0 action, MutableState state, int i) {
        this.switching_field = i;
        this.$context = context;
        this.$vm = livePlayback;
        this.$onAction = action;
        this.$isBuffering$delegate = state;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        Context context = this.$context;
        LivePlayback livePlayback = this.$vm;
        Function0 action = this.$onAction;
        MutableState state = this.$isBuffering$delegate;
        // Every switching_field value runs the same three steps in the same order: the optional
        // player init, then release, then the action.
        switch (i) {
            case 0:
                if (!CastScreenKt.isBuffering(state)) {
                    CastScreenKt.initPlayer(context);
                }
                // The action runs only after release has returned, so it sees the LivePlayback
                // already released.
                livePlayback.release();
                action.invoke();
                break;
            default:
                if (!CastScreenKt.isBuffering(state)) {
                    CastScreenKt.initPlayer(context);
                }
                livePlayback.release();
                action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
