/*
 * Supplies the content for four button slots as one two-argument composable function, with variant
 * choosing the body: variants 0, 1 and 2 draw a TextButton and the default draws an IconButton.
 * Each body takes the Composer and a change mask and skips itself when Compose allows. Otherwise
 * it wraps $onClick and $selectedHour$delegate in an ActionLambda2, remembered inside a keyed
 * replace group, and hands that wrapper to the button as its click action. The wrapper is rebuilt
 * only when $onClick changes, so the button gets the same click object across recompositions. The
 * state is never read here; it is only forwarded to the wrapper.
 */
package app.account.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.search.ui.ChipLambdas;
import app.ui.player.PlayerLambdas;

import friends.screens.FriendsComposableSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonActionLambda implements Function2 {
    // Several composable lambdas share this class; variant selects the body that runs.
    public final int variant;
    /**
     * Click action given to ActionLambda2 and also used as the remember key, so a different
     * instance on recomposition forces a new wrapper.
     */
    public final Function0 $onClick;
    /**
     * Forwarded unchanged into every ActionLambda2 this class builds.
     */
    public final MutableState $selectedHour$delegate;

    /**
     * Parameters arrive in the order action, state, variant, which differs from the field order.
     */
    public ButtonActionLambda(Function0 action, MutableState mutableState, int variant) {
        this.variant = variant;
        this.$onClick = action;
        this.$selectedHour$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variants 0, 1 and 2 have their own bodies; every other value, negatives included, falls
        // to the IconButton body.
        switch (variant) {
            case 0:
                {
                    // p1 must be a Composer and p2 a Number, otherwise the casts throw
                    // ClassCastException.
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    // Only the low two bits of changed decide skipping. With changed = 6, 6 & 3 =
                    // 2, so a skipping composer jumps to the group end and keeps the earlier
                    // output. With changed = 1 the body always runs.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace calls run only while tracing is on; this start pairs with the end
                        // call after the button.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-43165370, changed, -1, "com.dortedor.lovercast.android.ui.account.AccountScreen.<anonymous>.<anonymous> (AccountScreen.kt:549)");
                        }
                        // Each body uses its own group key, so the remembered wrapper of one body
                        // never lands in another body's slot.
                        composer.startReplaceGroup(-1768397122);
                        Function0 onClick = this.$onClick;
                        // changed is called on every pass, even on first composition, so the
                        // recorded comparison for onClick stays current.
                        boolean actionChanged = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        // First composition finds the Empty marker and builds the wrapper. Later
                        // passes reuse it unless onClick differs from the value recorded last
                        // time.
                        if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                            // ActionLambda2 gets variant 0 here; the other bodies pass 5, 6 and
                            // 11.
                            remembered = new ActionLambda2(onClick, $selectedHour$delegate, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The label content is the static AccountStrings.textButtonContent, so
                        // only the click action varies between recompositions.
                        ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, AccountStrings.textButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Unit is returned whether the body was skipped or drawn.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1568138373, changed, -1, "com.dortedor.lovercast.android.ui.player.AlertItem.<anonymous> (EpgAlertsView.kt:125)");
                        }
                        composer.startReplaceGroup(-319427951);
                        Function0 onClick = this.$onClick;
                        boolean actionChanged = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                            // Same remember pattern as variant 0, with its own group key and
                            // ActionLambda2 variant 5.
                            remembered = new ActionLambda2(onClick, $selectedHour$delegate, 5);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The content comes from PlayerLambdas.alertButtonContent.
                        ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, PlayerLambdas.alertButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2146357631, changed, -1, "com.dortedor.lovercast.android.ui.search.SearchHistoryChips.<anonymous> (SearchScreen.kt:660)");
                        }
                        composer.startReplaceGroup(-2020764720);
                        Function0 onClick = this.$onClick;
                        boolean actionChanged = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                            // ActionLambda2 variant 6 for the chip body.
                            remembered = new ActionLambda2(onClick, $selectedHour$delegate, 6);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The content comes from ChipLambdas.historyButtonContent.
                        ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ChipLambdas.historyButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1262900718, changed, -1, "com.dortedor.lovercast.android.friends.FriendDetailScreen.<anonymous>.<anonymous> (FriendsScreens.kt:418)");
                        }
                        composer.startReplaceGroup(-442349487);
                        Function0 onClick = this.$onClick;
                        boolean actionChanged = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                            // ActionLambda2 variant 11 for the IconButton body.
                            remembered = new ActionLambda2(onClick, $selectedHour$delegate, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The icon content is FriendsComposableSingletons.lambda21, cast to
                        // Function2 because IconButton takes its content as a composable lambda.
                        IconButtonKt.IconButton(action, null, false, null, null, null, (Function2) FriendsComposableSingletons.lambda21, composer, 1572864, 62);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
