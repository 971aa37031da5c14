/*
 * Composes one of two text buttons for the account screen, chosen by the branch its constructor
 * sets. Branch 1 shows ComposableSingletons.deleteButtonLambda as content, and its click runs the
 * RemoteProfile form of AccountActionHandler. Branch 0 shows logoutButtonLambda as content and is
 * enabled only while the code text is not blank; its click runs the text form of
 * AccountActionHandler. In both branches the click handler is stored in the composer's remembered
 * slot and rebuilt only when a compared input changes instance, so recomposing reuses the same
 * handler object.
 */
package app.account.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.auth2.SessionStore;
import app.remote.ProfileRemoteSource;
import app.remote.RemoteProfile;
import app.sync.ActiveProfileStore;

/**
 * invoke receives the Composer and an Integer change mask as its two arguments, and it returns
 * Unit on every path.
 */
public final class AccountButtonsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 for the text-driven button and 1 for the RemoteProfile button; invoke treats any nonzero
     * value as 1.
     */
    public final int branch;
    public final Context $context;
    public final ActiveProfileStore $session;
    public final ProfileRemoteSource $repository;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final SessionStore $viewModel;
    public final MutableState $codeState$delegate;
    public final MutableState $errorState$delegate;
    public final MutableState $linkingState$delegate;
    public final MutableState $resultState$delegate;
    // A MutableState in branch 0, a RemoteProfile in branch 1.
    public final Object target$inlined;

    /**
     * Branch 0: the MutableState parameters go, in order, to codeState, linkingState, errorState,
     * resultState and target.
     */
    public AccountButtonsLambda(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, SessionStore sessionStore, kotlinx.coroutines.CoroutineScope coroutineScope, ActiveProfileStore activeProfileStore, ProfileRemoteSource profileRemoteSource) {
        this.branch = 0;
        this.$scope = coroutineScope;
        this.$viewModel = sessionStore;
        this.$repository = profileRemoteSource;
        this.$session = activeProfileStore;
        this.$context = context;
        this.$codeState$delegate = mutableState;
        this.$linkingState$delegate = mutableState2;
        this.$errorState$delegate = mutableState3;
        this.$resultState$delegate = mutableState4;
        this.target$inlined = mutableState5;
    }

    /**
     * Branch 1: the first four states are stored in the same order, and the RemoteProfile goes
     * into target.
     */
    public AccountButtonsLambda(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, SessionStore sessionStore, kotlinx.coroutines.CoroutineScope coroutineScope, ActiveProfileStore activeProfileStore, RemoteProfile remoteProfile, ProfileRemoteSource profileRemoteSource) {
        this.branch = 1;
        this.$scope = coroutineScope;
        this.$viewModel = sessionStore;
        this.$repository = profileRemoteSource;
        this.target$inlined = remoteProfile;
        this.$session = activeProfileStore;
        this.$context = context;
        this.$codeState$delegate = mutableState;
        this.$linkingState$delegate = mutableState2;
        this.$errorState$delegate = mutableState3;
        this.$resultState$delegate = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.branch != 0) {
            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();
            // Nothing is emitted when the low two bits of the mask equal 2 and the composer allows
            // skipping. For example, a mask of 6 gives 6 & 3 = 2, so the group is skipped.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
            // Trace events are recorded only while a composition trace is running, and each start
            // is matched by the end call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-155632259, changed, -1, "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:390)");
            }
            // The replace group keeps the remembered slot at a fixed position in this group;
            // startReplaceGroup and endReplaceGroup must stay balanced.
            composer.startReplaceGroup(52530567);
            // The bitwise | makes all six changedInstance calls run instead of stopping at the
            // first true. The four MutableState fields are not compared, so a new state object
            // alone does not rebuild the handler.
            boolean invalid = composer.changedInstance(this.$scope) | composer.changedInstance(this.$viewModel) | composer.changedInstance(this.$repository) | composer.changedInstance(this.target$inlined) | composer.changedInstance(this.$session) | composer.changedInstance(this.$context);
            MutableState mutableState = this.$codeState$delegate;
            MutableState mutableState2 = this.$linkingState$delegate;
            MutableState mutableState3 = this.$errorState$delegate;
            MutableState mutableState4 = this.$resultState$delegate;
            Object target = this.target$inlined;
            Context context = this.$context;
            Object remembered = composer.rememberedValue();
            // A handler is built on first composition, when the slot is still empty, or after any
            // compared input changes; otherwise the stored one is reused.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // The cast of target to RemoteProfile is valid only for the branch 1 constructor.
                remembered = new AccountActionHandler(context, mutableState, mutableState2, mutableState3, mutableState4, this.$viewModel, this.$scope, this.$session, (RemoteProfile) target, this.$repository);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceGroup();
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableSingletons.deleteButtonLambda, composer, 805306368, 510);
            // When tracing, the end event is recorded before returning; both exits return Unit.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return kotlin.Unit.INSTANCE;
            }
            return kotlin.Unit.INSTANCE;
        }
        Composer composer2 = (Composer) obj;
        int changed2 = ((Number) obj2).intValue();
        if ((changed2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1194213063, changed2, -1, "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:277)");
        }
        // Reading the code state during composition makes this branch recompose on every edit. The
        // button is enabled only when isBlank returns false for the text, and codeState must
        // hold a String.
        boolean enabled = !kotlin.text.StringsKt.isBlank((CharSequence) (String) this.$codeState$delegate.getValue());
        composer2.startReplaceGroup(-378106343);
        // Unlike branch 1, target is left out of this check, so replacing only that MutableState
        // keeps the old handler with the old state.
        boolean invalid2 = composer2.changedInstance(this.$scope) | composer2.changedInstance(this.$viewModel) | composer2.changedInstance(this.$repository) | composer2.changedInstance(this.$session) | composer2.changedInstance(this.$context);
        MutableState mutableState5 = this.$codeState$delegate;
        MutableState mutableState6 = this.$linkingState$delegate;
        MutableState mutableState7 = this.$errorState$delegate;
        MutableState mutableState8 = this.$resultState$delegate;
        Object target2 = this.target$inlined;
        Context context2 = this.$context;
        Object remembered2 = composer2.rememberedValue();
        if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
            // The cast of target to MutableState is valid only for the branch 0 constructor.
            remembered2 = new AccountActionHandler(context2, mutableState5, mutableState6, mutableState7, mutableState8, (MutableState) target2, this.$viewModel, this.$scope, this.$session, this.$repository);
            composer2.updateRememberedValue(remembered2);
        }
        kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) remembered2;
        composer2.endReplaceGroup();
        // The enabled value from the blank check reaches the button, so clicks do nothing while
        // the code is blank; for example "   " counts as blank and disables it.
        ButtonKt.TextButton(onClick2, null, enabled, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableSingletons.logoutButtonLambda, composer2, 805306368, 506);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
