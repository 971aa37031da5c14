/*
 * Re-invokes PlayerOverlayKt.OverlayAction with the values it captured, so a recompose scope can
 * repeat the call. The constructor's color argument is stored in onClick, the action in label and
 * the changed mask in onDismiss.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ControlsWrapper implements ab.p_2 {
    public final ab.p_2 content;
    public final String text;
    public final ab.a_2 label;
    public final long onClick;
    public final int onDismiss;

    public ControlsWrapper(ab.p_2 content, String text, long color, ab.a_2 action, int changed) {
        this.content = content;
        this.text = text;
        this.label = action;
        this.onClick = color;
        this.onDismiss = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer currentComposer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is ORed into the stored mask before updateChangedFlags, and the second
        // argument is read and then discarded.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.onDismiss | 1);
        PlayerOverlayKt.OverlayAction(this.content, this.text, this.onClick, this.label, currentComposer, iUpdateChangedFlags);
        return la.b0_2.a;
    }
}
