/*
 * Clears the error state and reloads a stream as a coroutine body. If a stream URL was captured,
 * it clears the stored error, asks LivePlayerViewModel to load that URL, marks the URL check as
 * running and bumps the retry count. create builds a fresh copy with the same captured values for
 * each continuation, and invoke runs that copy's invokeSuspend.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ResetAndLoadCoroutine extends ra.i_2 implements ab.p_2 {
    public final String $streamUrl;
    public final LivePlayerViewModel liveStreamViewModel;
    public final Context $context;
    public final MutableState streamError;
    public final MutableState isCheckingUrl;
    public final MutableIntState $retryCount;

    public ResetAndLoadCoroutine(String str, LivePlayerViewModel livePlayerViewModel, Context context, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, pa.c_2 continuation) {
        super(2, continuation);
        this.$streamUrl = str;
        this.liveStreamViewModel = livePlayerViewModel;
        this.$context = context;
        this.streamError = mutableState;
        this.isCheckingUrl = mutableState2;
        this.$retryCount = mutableIntState;
    }

    @Override
    public final pa.c_2 create(Object obj, pa.c_2 continuation) {
        return new ResetAndLoadCoroutine(this.$streamUrl, this.liveStreamViewModel, this.$context, this.streamError, this.isCheckingUrl, this.$retryCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAndLoadCoroutine) create((vd.a0_2) obj, (pa.c_2) obj2)).invokeSuspend(la.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        a5.e_2.V(obj);
        // A null URL skips every step and leaves the error, the checking flag and the count as
        // they were. The body never returns the suspended marker, so it completes within a single
        // call.
        if (this.$streamUrl != null) {
            this.streamError.setValue(null);
            this.liveStreamViewModel.load(this.$context, this.$streamUrl);
            CastScreenKt.setStateValue(this.isCheckingUrl, true);
            // Reads the count and then writes it back, so a count of 2 becomes 3; each call with a
            // non-null URL adds exactly one.
            this.$retryCount.setIntValue(this.$retryCount.getIntValue() + 1);
        }
        return la.b0_2.a;
    }
}
