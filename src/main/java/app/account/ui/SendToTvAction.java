/*
 * Handles a click in one of two ways, chosen by the constructor. Branch 0 trims the input text and
 * launches an AccountLoadContinuation with the session store, remote source, device profile and
 * the screen's states. Branch 1 blocks duplicate sends: only when neither the sending state nor
 * the busy state is true does it mark sending, clear the error, set a sending status string, call
 * onStart and launch a SocialCoroutine with the other callbacks and the sending state. The Object
 * fields are shared between the branches, so each cast in invoke is valid only for the constructor
 * that set that branch.
 */
package app.account.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.auth2.SessionStore;
import app.remote.ProfileRemoteSource;
import app.remote.RemoteProfile;
import app.sync.ActiveProfileStore;
import ui.channels.SocialCoroutine;

import com.dortedor.lovercast.R;

public final class SendToTvAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 for the coroutine-input form and 1 for the callback form; any nonzero value takes the
     * callback path.
     */
    public final int branch;
    public final Context $context;
    // The Object fields hold the coroutine inputs in branch 0 and the callbacks in branch 1.
    public final Object stateOrOnStart;
    public final kotlinx.coroutines.CoroutineScope $scope;
    /**
     * In branch 0 this holds the input text, and in branch 1 the Boolean sending flag.
     */
    public final MutableState inputOrSendingState;
    /**
     * In branch 1 a true value blocks a new send; in branch 0 it is only forwarded to the
     * coroutine.
     */
    public final MutableState busyState;
    public final MutableState errorState;
    public final MutableState statusState;
    public final Object viewModelOrCallback;
    public final Object repositoryOrCallback;
    public final Object deviceOrCallback;
    public final Object sessionOrCallback;

    /**
     * The MutableState parameters go, in order, to inputOrSendingState, busyState, errorState,
     * statusState and stateOrOnStart.
     */
    public SendToTvAction(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, SessionStore sessionStore, kotlinx.coroutines.CoroutineScope coroutineScope, ActiveProfileStore activeProfileStore, RemoteProfile remoteProfile, ProfileRemoteSource profileRemoteSource) {
        this.branch = 0;
        this.$scope = coroutineScope;
        this.inputOrSendingState = mutableState;
        this.viewModelOrCallback = sessionStore;
        this.repositoryOrCallback = profileRemoteSource;
        this.deviceOrCallback = remoteProfile;
        this.busyState = mutableState2;
        this.sessionOrCallback = activeProfileStore;
        this.errorState = mutableState3;
        this.statusState = mutableState4;
        this.stateOrOnStart = mutableState5;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        if (this.branch != 0) {
            kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) this.stateOrOnStart;
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.viewModelOrCallback;
            kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) this.repositoryOrCallback;
            kotlin.jvm.functions.Function0 callback3 = (kotlin.jvm.functions.Function0) this.deviceOrCallback;
            kotlin.jvm.functions.Function1 resultCallback = (kotlin.jvm.functions.Function1) this.sessionOrCallback;
            MutableState sendingState = this.inputOrSendingState;
            // Both flags must be false. For example, sending false and busy true makes the click
            // do nothing. Both states must hold non-null Booleans, or unboxing them fails.
            if (!((Boolean) sendingState.getValue()).booleanValue() && !((Boolean) this.busyState.getValue()).booleanValue()) {
                // Sending is set to true before the launch, so a click arriving before the
                // coroutine runs is stopped by the check above.
                sendingState.setValue(Boolean.TRUE);
                this.errorState.setValue(null);
                // The status text is resolved from the Context right away and shown before the
                // work starts.
                this.statusState.setValue(this.$context.getString(R.string.cast_sending_to_lovercast_tv));
                // onStart runs before the launch, in the caller of invoke.
                onStart.invoke();
                // sendingState is handed to SocialCoroutine; nothing in this method sets it back
                // to false.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SocialCoroutine(callback, callback2, callback3, resultCallback, sendingState, null));
            }
            return kotlin.Unit.INSTANCE;
        }
        SessionStore sessionStore = (SessionStore) this.viewModelOrCallback;
        ProfileRemoteSource profileRemoteSource = (ProfileRemoteSource) this.repositoryOrCallback;
        RemoteProfile remoteProfile = (RemoteProfile) this.deviceOrCallback;
        ActiveProfileStore activeProfileStore = (ActiveProfileStore) this.sessionOrCallback;
        MutableState mutableState = (MutableState) this.stateOrOnStart;
        // The input is read and trimmed at click time, so "  x " is sent as "x"; the state must
        // hold a String.
        String str = kotlin.text.StringsKt.trim((CharSequence) (String) this.inputOrSendingState.getValue()).toString();
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountLoadContinuation(sessionStore, profileRemoteSource, remoteProfile, str, this.busyState, activeProfileStore, this.errorState, this.statusState, mutableState, this.$context, null));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * onStart goes to stateOrOnStart, and the three Function0 callbacks go to viewModelOrCallback,
     * repositoryOrCallback and deviceOrCallback. The Function1 goes to sessionOrCallback, and the
     * first two states become the sending and busy flags.
     */
    public SendToTvAction(Context context, kotlin.jvm.functions.Function0 onStart, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function1 resultCallback) {
        this.branch = 1;
        this.$context = context;
        this.stateOrOnStart = onStart;
        this.$scope = coroutineScope;
        this.inputOrSendingState = mutableState;
        this.busyState = mutableState2;
        this.errorState = mutableState3;
        this.statusState = mutableState4;
        this.viewModelOrCallback = callback;
        this.repositoryOrCallback = callback2;
        this.deviceOrCallback = callback3;
        this.sessionOrCallback = resultCallback;
    }
}
