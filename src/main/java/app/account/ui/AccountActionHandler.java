/*
 * Handles a click on the account screen by launching a coroutine on the captured scope with the
 * default start mode. invoke returns Unit as soon as the coroutine is launched, so the caller
 * never waits for the work to finish. The RemoteProfile form starts an AccountLoadingTask for that
 * profile. The text form reads textState at click time and starts an AccountLoadContinuation,
 * which also receives the extra MutableState kept in target. The loading, error and result states
 * are passed as state objects rather than values, so the task can update them after invoke has
 * returned.
 */
package app.account.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.auth2.SessionStore;
import app.remote.ProfileRemoteSource;
import app.remote.RemoteProfile;
import app.sync.ActiveProfileStore;

/**
 * Click handler with two behaviours, chosen by which constructor ran. Branch 1 works on a
 * RemoteProfile and branch 0 on the text in textState. Both pass the same stores and states to a
 * task launched on the captured scope.
 */
public final class AccountActionHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Set by the constructor: 1 for the RemoteProfile form and 0 for the text form. invoke treats
     * any nonzero value as 1.
     */
    public final int branch;
    public final Context context$inlined;
    public final MutableState errorState$delegate;
    public final SessionStore viewModel$inlined;
    public final ProfileRemoteSource repository$inlined;
    public final kotlinx.coroutines.CoroutineScope scope$inlined;
    public final ActiveProfileStore session$inlined;
    public final MutableState loadingState$delegate;
    public final MutableState resultState$delegate;
    public final MutableState textState$delegate;
    // A MutableState in branch 0, a RemoteProfile in branch 1.
    public final Object target$inlined;

    /**
     * The four MutableState parameters go, in order, to textState, loadingState, errorState and
     * resultState, and the profile goes to target.
     */
    public AccountActionHandler(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, SessionStore sessionStore, kotlinx.coroutines.CoroutineScope coroutineScope, ActiveProfileStore activeProfileStore, RemoteProfile remoteProfile, ProfileRemoteSource profileRemoteSource) {
        branch = 1;
        this.scope$inlined = coroutineScope;
        this.viewModel$inlined = sessionStore;
        this.repository$inlined = profileRemoteSource;
        this.target$inlined = remoteProfile;
        this.textState$delegate = mutableState;
        this.session$inlined = activeProfileStore;
        this.loadingState$delegate = mutableState2;
        this.errorState$delegate = mutableState3;
        this.resultState$delegate = mutableState4;
        this.context$inlined = context;
    }

    @Override
    public final Object invoke() {
        // launch only schedules the task, so a second click before the first task ends starts a
        // second, independent task.
        if (this.branch != 0) {
            kotlinx.coroutines.BuildersKt.launch(this.scope$inlined, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountLoadingTask(this.viewModel$inlined, this.repository$inlined, (RemoteProfile) this.target$inlined, this.textState$delegate, this.session$inlined, this.loadingState$delegate, this.errorState$delegate, this.resultState$delegate, this.context$inlined, null));
            return kotlin.Unit.INSTANCE;
        }
        // This cast holds only when the branch 0 constructor ran, because only that constructor
        // stores a MutableState in target.
        MutableState mutableState = (MutableState) this.target$inlined;
        // The text is read and trimmed when the click happens, not when the handler was built; for
        // example "  abc " is passed on as "abc". textState must hold a String.
        String str = kotlin.text.StringsKt.trim((CharSequence) (String) this.textState$delegate.getValue()).toString();
        kotlinx.coroutines.BuildersKt.launch(this.scope$inlined, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountLoadContinuation(this.viewModel$inlined, this.repository$inlined, str, this.textState$delegate, this.loadingState$delegate, this.session$inlined, this.errorState$delegate, this.resultState$delegate, mutableState, this.context$inlined, null));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The five MutableState parameters go, in order, to textState, loadingState, errorState,
     * resultState and target.
     */
    public AccountActionHandler(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, SessionStore sessionStore, kotlinx.coroutines.CoroutineScope coroutineScope, ActiveProfileStore activeProfileStore, ProfileRemoteSource profileRemoteSource) {
        this.branch = 0;
        this.scope$inlined = coroutineScope;
        this.textState$delegate = mutableState;
        this.viewModel$inlined = sessionStore;
        this.repository$inlined = profileRemoteSource;
        this.loadingState$delegate = mutableState2;
        this.session$inlined = activeProfileStore;
        this.errorState$delegate = mutableState3;
        this.resultState$delegate = mutableState4;
        this.target$inlined = mutableState5;
        this.context$inlined = context;
    }
}
