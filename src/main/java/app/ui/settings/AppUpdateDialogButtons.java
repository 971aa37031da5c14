/*
 * Supplies the text buttons of the update dialogs as composable lambdas, with one class covering
 * four buttons chosen by kind. Each branch remembers an UpdateAction for the shared
 * UpdateController, so the click handler is rebuilt only when the controller instance changes, and
 * then emits a Material 3 TextButton with a fixed content lambda. Kinds 0, 1 and 2 map to action
 * codes 3, 4 and 5, and any other kind maps to 6. All branches skip the work when the changed
 * flags say nothing changed.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.storage.UpdateController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppUpdateDialogButtons implements Function2 {
    /**
     * Selects the branch of invoke; every value other than 0, 1 and 2 reaches the default branch,
     * so kind 7 builds the same button as kind 3 would if it were passed.
     */
    public final int kind;
    /**
     * Captured by each remembered UpdateAction; a different instance on a later composition makes
     * changedInstance true and forces a new action.
     */
    public final UpdateController updateHandler;

    public AppUpdateDialogButtons(UpdateController updateController, int i) {
        this.kind = i;
        this.updateHandler = updateController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cases repeat the same skip check, remember step and button call, and differ only in
        // group keys, action code and content lambda, so a change to one button usually needs the
        // same change in the other three.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips only when the low two bits of the changed mask are 2 and the composer
                // allows skipping; otherwise the button is emitted again.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-478509783, intValue, -1, "com.example.app.android.ui.settings.AppUpdateDialogs.<anonymous> (AppUpdateDialogs.kt:119)");
                    }
                    // The replace group gives the remembered action a stable slot, so the value
                    // read back here is the one stored on the previous composition.
                    composer.startReplaceGroup(-68610926);
                    UpdateController updateController = this.updateHandler;
                    boolean changedInstance = composer.changedInstance(updateController);
                    Object rememberedValue = composer.rememberedValue();
                    // A new UpdateAction is built on first composition, when the slot holds the
                    // Empty marker, or when the controller instance changed; otherwise the cached
                    // action is reused, which keeps the button's click argument stable across
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new UpdateAction(updateController, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The default mask 510 has bits 1 through 8 set, so the eight arguments
                    // between the click action and the content take their declared defaults rather
                    // than the nulls and false passed here.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, IptvLambdas.textButtonContent119, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(943568166, intValue2, -1, "com.example.app.android.ui.settings.AppUpdateDialogs.<anonymous> (AppUpdateDialogs.kt:61)");
                    }
                    // Same steps as the first case, with action code 4 and its own content lambda.
                    composer2.startReplaceGroup(-68696462);
                    UpdateController updateController2 = this.updateHandler;
                    boolean changedInstance2 = composer2.changedInstance(updateController2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion_2.getEmpty()) {
                        rememberedValue2 = new UpdateAction(updateController2, 4);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 action2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(action2, null, false, null, null, null, null, null, null, IptvLambdas.textButtonContent61, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(469542183, intValue3, -1, "com.example.app.android.ui.settings.AppUpdateDialogs.<anonymous> (AppUpdateDialogs.kt:81)");
                    }
                    // Same steps as the first case, with action code 5 and its own content lambda.
                    composer3.startReplaceGroup(-68666819);
                    UpdateController updateController3 = this.updateHandler;
                    boolean changedInstance3 = composer3.changedInstance(updateController3);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion_2.getEmpty()) {
                        rememberedValue3 = new UpdateAction(updateController3, 5);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    Function0 action3 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(action3, null, false, null, null, null, null, null, null, IptvLambdas.textButtonContent81, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Catches every kind outside 0 to 2 and builds the button with action code 6.
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1299929431, intValue4, -1, "com.example.app.android.ui.settings.AppUpdateDialogs.<anonymous> (AppUpdateDialogs.kt:86)");
                    }
                    composer4.startReplaceGroup(-68657966);
                    UpdateController updateController4 = this.updateHandler;
                    boolean changedInstance4 = composer4.changedInstance(updateController4);
                    Object rememberedValue4 = composer4.rememberedValue();
                    // As in the other branches, the action is rebuilt only for a new controller
                    // instance or an empty slot.
                    if (changedInstance4 || rememberedValue4 == Composer.Companion_2.getEmpty()) {
                        rememberedValue4 = new UpdateAction(updateController4, 6);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    Function0 action4 = (Function0) rememberedValue4;
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton(action4, null, false, null, null, null, null, null, null, IptvLambdas.textButtonContent86, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
