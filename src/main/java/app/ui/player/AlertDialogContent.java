/*
 * Renders one text button as a Compose content lambda that takes a Composer and a change-flag
 * word. The button's click handler is an EpgScheduleRepository kept with remember. It is built
 * from the seven captured actions, the MutableState and the three booleans. The handler is rebuilt
 * only when a captured value reports a change or nothing has been remembered yet. Otherwise the
 * same handler instance survives recompositions. The fields are set once in the constructor and
 * handed unchanged to that handler.
 */
package app.ui.player;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

/* compiled from: SchedulePlanDialog.kt */
public final class AlertDialogContent implements ab.p_2 {
    public final MutableState expanded;
    public final boolean enabled;
    public final ab.a_2 onClick;
    public final ab.a_2 onLongClick;
    public final boolean showIcon;
    public final boolean showLabel;
    public final ab.a_2 onCancel;
    public final ab.a_2 onAction;
    public final ab.a_2 onSave;

    public final ab.a_2 onMenu;
    public final ab.a_2 onDismiss;
    /**
     * Arguments are stored out of field order: the first two actions become onClick and
     * onLongClick, the third onMenu, the fourth onDismiss, the fifth to seventh onCancel, onAction
     * and onSave, and the three booleans enabled, showIcon and showLabel.
     */
    public AlertDialogContent(ab.a_2 action, ab.a_2 action2, ab.a_2 action3, ab.a_2 action4, ab.a_2 action5, ab.a_2 action6, ab.a_2 action7, MutableState mutableState, boolean z, boolean z2, boolean z3) {
        this.expanded = mutableState;
        this.enabled = z;
        this.onClick = action;
        this.onLongClick = action2;
        this.showIcon = z2;
        this.onMenu = action3;
        this.showLabel = z3;
        this.onDismiss = action4;
        this.onCancel = action5;
        this.onAction = action6;
        this.onSave = action7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two flag bits equal 2 when the caller reports no changed inputs; if the composer
        // can also skip, the group is skipped and no button is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1355622008, intValue, -1, "com.example.castapp.android.ui.player.SchedulePlanDialog.<anonymous> (SchedulePlanDialog.kt:110)");
            }
            composer.startReplaceGroup(-1149673416);
            // The non-short-circuit | makes every changed call run, so each captured value is
            // recorded by the composer even after an earlier one already reported a change.
            boolean changed = composer.changed(this.expanded) | composer.changed(this.enabled) | composer.changed(this.onClick) | composer.changed(this.onLongClick) | composer.changed(this.showIcon) | composer.changed(this.onMenu) | composer.changed(this.showLabel) | composer.changed(this.onDismiss) | composer.changed(this.onCancel) | composer.changed(this.onAction) | composer.changed(this.onSave);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                // This wires onClick, onLongClick, onMenu, onDismiss, onCancel, onAction and
                // onSave to the handler's onQueue, onNoQueue, onRepeat, onShuffle, onReset, onSkip
                // and onDone. The expanded state, enabled, showIcon and showLabel become its mode,
                // hasQueue, showRepeat and showShuffle.
                EpgScheduleRepository epgScheduleRepository = new EpgScheduleRepository(this.onClick, this.onLongClick, this.onMenu, this.onDismiss, this.onCancel, this.onAction, this.onSave, this.expanded, this.enabled, this.showIcon, this.showLabel);
                composer.updateRememberedValue(epgScheduleRepository);
                rememberedValue = epgScheduleRepository;
            }
            ab.a_2 onButtonClick = (ab.a_2) rememberedValue;
            composer.endReplaceGroup();
            // Only the click handler and the shared colors are passed; the other optional button
            // parameters are left null or false.
            ButtonKt.TextButton(onButtonClick, null, false, null, null, null, null, null, null, SchedulePlanDialogSingletons.colors, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
