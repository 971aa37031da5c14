/*
 * Coroutine body that reacts to the license state by tearing down playback or clearing a busy
 * flag. When cancel is true and the license is not active, it nulls five states, releases the
 * LivePlayback and sets the uriHandler$delegate4 flag to busy. After that, if the flag reads true
 * while the license is active, it sets the flag back to false. No step suspends, so each run
 * finishes in one pass.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.ui.player.LivePlayback;

import kotlin.ResultKt;

import license.LicenseState;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $cancel;
    public final State $pendingCancellation$delegate;
    public final LivePlayback $repository$delegate;
    public final MutableState $this_run;
    public final MutableState $this_track;
    public final MutableState $uriHandler$delegate;
    public final MutableState $uriHandler$delegate2;
    public final MutableState $uriHandler$delegate3;
    public final MutableState $uriHandler$delegate4;

    public /* synthetic */ ResetStateCoroutine(boolean z, State state, LivePlayback livePlayback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, Continuation continuation) {
        super(2, continuation);
        this.$cancel = z;
        this.$pendingCancellation$delegate = state;
        this.$repository$delegate = livePlayback;
        this.$this_track = mutableState;
        this.$uriHandler$delegate = mutableState2;
        this.$this_run = mutableState3;
        this.$uriHandler$delegate2 = mutableState4;
        this.$uriHandler$delegate3 = mutableState5;
        this.$uriHandler$delegate4 = mutableState6;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured field into a new instance with the given continuation, so
        // each launch starts from the same inputs.
        return new ResetStateCoroutine(this.$cancel, this.$pendingCancellation$delegate, this.$repository$delegate, this.$this_track, this.$uriHandler$delegate, this.$this_run, this.$uriHandler$delegate2, this.$uriHandler$delegate3, this.$uriHandler$delegate4, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance through create and runs it at once with Unit as the resumed
        // value.
        return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // $this_track is nulled before release and the other states after it. With cancel false,
        // this block is skipped and only the busy check below runs.
        if (this.$cancel && !((LicenseState) this.$pendingCancellation$delegate.getValue()).isActive()) {
            this.$this_track.setValue(null);
            this.$repository$delegate.release();
            this.$uriHandler$delegate.setValue(null);
            this.$this_run.setValue(null);
            this.$uriHandler$delegate2.setValue(null);
            this.$uriHandler$delegate3.setValue(null);
            MediaListHelpers.setBusy(this.$uriHandler$delegate4, true);
        }
        // If the license value does not change, the two blocks exclude each other: the first needs
        // an inactive license and the second an active one. For example, busy true with an active
        // license only sets busy back to false.
        if (((Boolean) this.$uriHandler$delegate4.getValue()).booleanValue() && ((LicenseState) this.$pendingCancellation$delegate.getValue()).isActive()) {
            this.$uriHandler$delegate4.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
