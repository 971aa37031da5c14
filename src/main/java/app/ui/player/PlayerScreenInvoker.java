/*
 * Captures the arguments of EpgGridViewKt.EpgGridRow and replays that call with the Composer it is
 * given, so a recompose scope can redraw the row with the values it had. Fields follow the
 * constructor's order. The list argument lands in label and the scroll state in showToolbar2,
 * while the ArrayList, the Set and the two actions go to showToolbar3 through showToolbar6.
 */
package app.ui.player;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.Channel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PlayerScreenInvoker implements ab.p_2 {
    public final Channel2 channel;
    public final boolean selected;
    public final List label;
    /**
     * onClick and onSelect are longs and onDismiss is an int. They pass straight into EpgGridRow's
     * fourth to sixth parameters.
     */
    public final long onClick;
    public final int onDismiss;
    public final long onSelect;
    public final ScrollState showToolbar2;
    /**
     * Kept by reference as the concrete ArrayList given, so later changes to it show up in the
     * next invoke.
     */
    public final ArrayList showToolbar3;
    public final Set showToolbar4;
    public final ab.a_2 showToolbar5;
    public final ab.a_2 showToolbar6;
    public final ab.l_2 onChange;
    public final int changed;
    public final int changed1;

    public PlayerScreenInvoker(Channel2 channel, boolean selected, List list, long onClick, int onDismiss, long onSelect, ScrollState scrollState, ArrayList arrayList, Set set, ab.a_2 action, ab.a_2 action2, ab.l_2 onChange, int changed, int changed1) {
        this.channel = channel;
        this.selected = selected;
        this.label = list;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.showToolbar2 = scrollState;
        this.showToolbar3 = arrayList;
        this.showToolbar4 = set;
        this.showToolbar5 = action;
        this.showToolbar6 = action2;
        this.onChange = onChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer currentComposer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = this.changed;
        // Only changed gets its low bit set; changed1 goes through updateChangedFlags as stored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        EpgGridViewKt.EpgGridRow(this.channel, this.selected, this.label, this.onClick, this.onDismiss, this.onSelect, this.showToolbar2, this.showToolbar3, this.showToolbar4, this.showToolbar5, this.showToolbar6, this.onChange, currentComposer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return la.b0_2.a;
    }
}
