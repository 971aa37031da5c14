/*
 * Re-invokes SchedulePlanDialogKt.schedulePlanDialog with the values captured from an earlier
 * call, so Compose can rerun the dialog by itself. It keeps a channel, an EPG entry, a title, a
 * ReminderState, three booleans, seven actions and two change-flag words. On invoke it forwards
 * them unchanged, adjusting only the flag words.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model.Channel2;
import app.model.EpgEntry;

public final class CustomTvCategoriesRepository implements ab.p_2 {
    public final Channel2 item;
    public final EpgEntry itemType;
    /**
     * Flag word from the earlier call; bit 0 is set on replay.
     */
    public final int changedFlags;
    /**
     * Second flag word, replayed without extra bits.
     */
    public final int defaultFlags;
    public final ReminderState state;
    public final boolean isLive;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final ab.a_2 onRetry;
    public final ab.a_2 onDismiss;
    public final ab.a_2 onConfirm;
    public final ab.a_2 onSelect;
    public final ab.a_2 onExpand;
    public final ab.a_2 onAction;
    public final ab.a_2 onCancel;
    public final String title;

    /**
     * The title is the third argument but is declared last among the fields; the seven actions
     * keep their order from onRetry to onCancel.
     */
    public CustomTvCategoriesRepository(Channel2 channel2, EpgEntry epgEntry, String str, ReminderState reminderState, boolean z, boolean z2, boolean z3, ab.a_2 action, ab.a_2 action2, ab.a_2 action3, ab.a_2 action4, ab.a_2 action5, ab.a_2 action6, ab.a_2 action7, int i, int i2) {
        this.item = channel2;
        this.itemType = epgEntry;
        this.title = str;
        this.state = reminderState;
        this.isLive = z;
        this.isSelected = z2;
        this.isEnabled = z3;
        this.onRetry = action;
        this.onDismiss = action2;
        this.onConfirm = action3;
        this.onSelect = action4;
        this.onExpand = action5;
        this.onAction = action6;
        this.onCancel = action7;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The Integer cast fails fast on a wrong argument type, and the unboxed value is passed to
        // the typed overload.
        invoke((Composer) p0, ((Integer) p1).intValue());
        return la.b0_2.a;
    }

    /**
     * p1 is never read; the flag words sent to the dialog come only from the fields.
     */
    public final void invoke(Composer p0, int p1) {
        Channel2 channel2 = this.item;
        EpgEntry epgEntry = this.itemType;
        String str = this.title;
        ReminderState reminderState = this.state;
        boolean z = this.isLive;
        boolean z2 = this.isSelected;
        boolean z3 = this.isEnabled;
        ab.a_2 action = this.onRetry;
        ab.a_2 action2 = this.onDismiss;
        ab.a_2 action3 = this.onConfirm;
        ab.a_2 action4 = this.onSelect;
        ab.a_2 action5 = this.onExpand;
        ab.a_2 action6 = this.onAction;
        ab.a_2 action7 = this.onCancel;
        // Setting bit 0 before updateChangedFlags marks the rerun as forced.
        int UpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.defaultFlags;
        // The argument order must match the constructor's. Seven actions of one type sit side by
        // side, so a swap compiles but wires the wrong callback.
        SchedulePlanDialogKt.schedulePlanDialog(channel2, epgEntry, str, reminderState, z, z2, z3, action, action2, action3, action4, action5, action6, action7, p0, UpdateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(i));
    }
}
