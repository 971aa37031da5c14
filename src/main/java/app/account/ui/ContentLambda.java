/*
 * Provides four composable bodies, chosen by variant, and each draws one control from a loading
 * flag and two captured objects whose types depend on the variant. Variant 0 draws a TextButton
 * around a remembered ActionLambda2, and variant 1 draws a ScoreDonut. Variant 2 draws a Button
 * around a remembered LicenseCodeAction, and the default draws a TextButton around a remembered
 * SequentialAction, shown only while not loading. Every body first checks the change mask and
 * skips when Compose permits. Each remembered wrapper is rebuilt only when its captured actions or
 * view model change. Both constructors fill the same three fields and differ only in parameter
 * order.
 */
package app.account.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.catalog.LicenseViewModel;
import app.license.LicenseCodeAction;
import app.license.RedeemButtonContent;
import app.ui.common.RatingComponents;
import app.ui.common.SequentialAction;
import app.video.ComposableSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    // Several composable lambdas share this class; variant selects the body that runs.
    public final int variant;
    /**
     * Used differently in each body: variant 0 passes it to TextButton and DownloadListener,
     * variant 1 hides the score with it, variant 2 disables the button with it, and the default
     * removes the button.
     */
    public final boolean $loading;
    /**
     * Holds a Function0 in variant 0 and the default, a Double in variant 1 and a LicenseViewModel
     * in variant 2. A mismatched type fails with ClassCastException when cast.
     */
    public final Object $onActivate;
    /**
     * Holds a MutableState in variants 0 and 2, an Integer in variant 1 and a second Function0 in
     * the default body.
     */
    public final Object $codeValue$delegate;

    /**
     * Takes its parameters in the order variant, target, loading, value; the other constructor
     * takes target, loading, state, variant.
     */
    public ContentLambda(int variant, Object target, boolean loading, Object value) {
        this.variant = variant;
        this.$loading = loading;
        this.$onActivate = target;
        this.$codeValue$delegate = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = ((Number) obj2).intValue();
                    // The cast comes before the skip check, so a wrong type fails even on a
                    // skipped pass.
                    Function0 onActivate = (Function0) this.$onActivate;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(543340989, changed, -1, "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous> (AccountScreen.kt:599)");
                        }
                        composer.startReplaceGroup(-1768313948);
                        // Only onActivate is compared, so a new MutableState paired with the same
                        // action reuses the old wrapper.
                        boolean actionChanged = composer.changed(onActivate);
                        MutableState codeValue = (MutableState) this.$codeValue$delegate;
                        Object remembered = composer.rememberedValue();
                        if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ActionLambda2(onActivate, codeValue, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        boolean z = this.$loading;
                        // $loading goes both to TextButton's third argument and to
                        // DownloadListener. rememberComposableLambda keeps one content lambda
                        // under key 969926688 and updates it with the new DownloadListener on each
                        // pass.
                        ButtonKt.TextButton(action, null, z, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(969926688, true, new DownloadListener(z), composer, 54), composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int changed = ((Number) obj2).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1623004223, changed, -1, "com.dortedor.lovercast.android.ui.common.RatingBlock.<anonymous>.<anonymous> (RatingComponents.kt:110)");
                        }
                        // When loading, ScoreDonut receives null instead of the score; the second
                        // value is always passed as an Integer. No remember group is used, since
                        // no lambda is built here.
                        RatingComponents.ScoreDonut(this.$loading ? null : (Double) this.$onActivate, (Integer) this.$codeValue$delegate, null, 0.0f, composer, 0, 12);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int changed = ((Number) obj2).intValue();
                    // Both casts run before the skip check.
                    MutableState mutableState = (MutableState) this.$codeValue$delegate;
                    LicenseViewModel viewModel = (LicenseViewModel) this.$onActivate;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2102337569, changed, -1, "com.dortedor.lovercast.android.ui.license.RedeemCodeDialog.<anonymous> (RedeemCodeDialog.kt:77)");
                        }
                        composer.startReplaceGroup(609398888);
                        // changedInstance compares the view model by identity. mutableState is not
                        // part of the key, so the same view model with a new state keeps the old
                        // LicenseCodeAction.
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object remembered = composer.rememberedValue();
                        if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new LicenseCodeAction(viewModel, mutableState, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        boolean z2 = this.$loading;
                        // The button is enabled only when not loading and the state's string is
                        // not blank. For example, loading=false with "  " disables it,
                        // loading=false with "AB12" enables it, and loading=true always disables
                        // it. The state is read during composition, so edits to it recompose this
                        // body.
                        ButtonKt.Button(action, null, !z2 && !kotlin.text.StringsKt.isBlank((CharSequence) (String) mutableState.getValue()), null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-2068428783, true, new RedeemButtonContent(z2), composer, 54), composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = ((Number) obj2).intValue();
                    // Both actions are cast before the skip check.
                    Function0 nextAction = (Function0) this.$codeValue$delegate;
                    Function0 action = (Function0) this.$onActivate;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-147756513, changed, -1, "com.dortedor.lovercast.android.ui.video.VideoPlayerScreen.<anonymous> (VideoPlayerScreen.kt:266)");
                        }
                        // While loading, no group and no button are emitted, so the remembered
                        // SequentialAction slot exists only while the button is shown.
                        if (!this.$loading) {
                            composer.startReplaceGroup(-984869015);
                            // Bitwise | makes both changed calls run on every pass, so each
                            // recorded comparison stays current; || would skip the second call
                            // whenever the first reports a change.
                            boolean actionsChanged = composer.changed(action) | composer.changed(nextAction);
                            Object remembered = composer.rememberedValue();
                            if (actionsChanged || remembered == Composer.Companion.getEmpty()) {
                                // SequentialAction variant 1 receives action first and nextAction
                                // second.
                                remembered = new SequentialAction(action, nextAction, 1);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 action2 = (Function0) remembered;
                            composer.endReplaceGroup();
                            // The label content is the static
                            // ComposableSingletons.textButtonContent.
                            ButtonKt.TextButton(action2, null, false, null, null, null, null, null, null, ComposableSingletons.textButtonContent, composer, 805306368, 510);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fills the same fields as the first constructor; here the third argument is typed
     * MutableState.
     */
    public ContentLambda(Object target, boolean loading, MutableState state, int variant) {
        this.variant = variant;
        this.$onActivate = target;
        this.$loading = loading;
        this.$codeValue$delegate = state;
    }
}
