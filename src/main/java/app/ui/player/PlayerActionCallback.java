/*
 * Retry callback for playback. When the buffering state is true, it first takes any pending
 * analytics event id from the tracker, clears it, and passes it with the tracker's scope to
 * vd.c0_2.B through a ShareActionLambda. In every case it then calls CastScreenKt.retryPlayback
 * with the context, content tag, error and buffering states, LivePlayback, both retry counters and
 * the play index. The buffering state is read at call time. switching_field 0 reads the state's
 * Boolean directly, while any other value asks CastScreenKt.isBuffering.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.account.ui.ShareActionLambda;
import app.analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionCallback implements Function0 {
    public final AnalyticsTracker $controller;
    public final Context $context;
    public final MutableState $hasError$delegate;
    public final MutableState $isBuffering$delegate;
    public final LivePlayback $navigator;
    public final String $pendingContentTag;
    public final MutableIntState $playIndexState;
    public final MutableState $retryCounterState;
    public final MutableIntState $trackedRetryCount;
    public final int switching_field;

    /**
     * Arguments differ from field order. The first MutableState is the buffering flag and the
     * second is the error flag. The first MutableIntState is the tracked retry count and the last
     * is the play index. Callers have to pass them in exactly this order.
     */
    public PlayerActionCallback(MutableState state, AnalyticsTracker analyticsTracker, Context context, String str, MutableState state2, LivePlayback livePlayback, MutableIntState mutableIntState, MutableState mutableState, MutableIntState mutableIntState2, int i) {
        this.switching_field = i;
        this.$isBuffering$delegate = state;
        this.$controller = analyticsTracker;
        this.$context = context;
        this.$pendingContentTag = str;
        this.$hasError$delegate = state2;
        this.$navigator = livePlayback;
        this.$trackedRetryCount = mutableIntState;
        this.$retryCounterState = mutableState;
        this.$playIndexState = mutableIntState2;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        MutableState state = this.$isBuffering$delegate;
        switch (i) {
            case 0:
                AnalyticsTracker analyticsTracker = this.$controller;
                Context context = this.$context;
                String str = this.$pendingContentTag;
                MutableState state2 = this.$hasError$delegate;
                LivePlayback livePlayback = this.$navigator;
                MutableIntState mutableIntState = this.$trackedRetryCount;
                MutableState mutableState = this.$retryCounterState;
                MutableIntState mutableIntState2 = this.$playIndexState;
                if (((Boolean) state.getValue()).booleanValue()) {
                    // The pending id is only present until one retry consumes it, so an absent id
                    // sends nothing.
                    String str2 = analyticsTracker.pendingEventId;
                    if (str2 != null) {
                        // The field is cleared before the id is handed off, so a second retry
                        // while still buffering finds null and sends nothing more for the same id.
                        analyticsTracker.pendingEventId = null;
                        vd.c0_2.B(analyticsTracker.scope, null, null, new ShareActionLambda(analyticsTracker, str2, null, 18), 3);
                    }
                    // retryPlayback runs after the id is consumed; it is called with the same
                    // arguments whether or not buffering, so the analytics step is the only
                    // difference between the two paths.
                    CastScreenKt.retryPlayback(context, str, state2, state, livePlayback, mutableIntState, mutableState, mutableIntState2);
                } else {
                    CastScreenKt.retryPlayback(context, str, state2, state, livePlayback, mutableIntState, mutableState, mutableIntState2);
                }
                return Unit.INSTANCE;
            default:
                AnalyticsTracker analyticsTracker2 = this.$controller;
                Context context2 = this.$context;
                String str3 = this.$pendingContentTag;
                MutableState state3 = this.$hasError$delegate;
                LivePlayback livePlayback2 = this.$navigator;
                MutableIntState mutableIntState3 = this.$trackedRetryCount;
                MutableState mutableState2 = this.$retryCounterState;
                MutableIntState mutableIntState4 = this.$playIndexState;
                // Same flow as case 0, but the buffering test goes through
                // CastScreenKt.isBuffering on the same state.
                if (CastScreenKt.isBuffering(state)) {
                    String str4 = analyticsTracker2.pendingEventId;
                    if (str4 != null) {
                        analyticsTracker2.pendingEventId = null;
                        // Built the same way as in case 0, so both switching_field values report a
                        // pending id identically.
                        vd.c0_2.B(analyticsTracker2.scope, null, null, new ShareActionLambda(analyticsTracker2, str4, null, 18), 3);
                    }
                    CastScreenKt.retryPlayback(context2, str3, state3, state, livePlayback2, mutableIntState3, mutableState2, mutableIntState4);
                } else {
                    CastScreenKt.retryPlayback(context2, str3, state3, state, livePlayback2, mutableIntState3, mutableState2, mutableIntState4);
                }
                return Unit.INSTANCE;
        }
    }
}
