/*
 * Re-runs LiveRecordDialogKt.durationDialog with a channel, a title, two action callbacks, a
 * content lambda and a dismiss callback captured at construction. It takes a Composer and an int
 * in the shape a recompose scope calls. Both switch branches make the identical call, so the
 * variant never changes the output.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedSectionInvoker implements Function2 {

    public final int variant;
    public final Channel channel;
    public final String title;
    public final Function0 onPrimary;
    public final Function1 onSecondary;
    public final Function2 content;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * Argument i holds the changed bits and i2 the variant, the reverse of the order in which the
     * fields are assigned.
     */
    public SwitchedSectionInvoker(
        Channel channel,
        String title,
        Function0 onPrimary,
        Function1 onSecondary,
        Function2 content,
        Function0 onDismiss,
        int i,
        int i2
    ) {
        this.variant = i2;
        this.channel = channel;
        this.title = title;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0: {
                Composer c = (Composer) composer;
                ((Integer) flags).intValue();

                // For example, changed 0 becomes 0 | 1 = 1 before updateChangedFlags, so the
                // lowest bit is always set when the dialog is re-invoked.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                // The arguments go through in constructor order, with the composer and flags
                // appended last.
                LiveRecordDialogKt.durationDialog(channel, title, onPrimary, onSecondary, content, onDismiss, c, i);

                return Unit.INSTANCE;
            }
            // Reached for every variant other than 0, and it does the same work as case 0.
            default: {
                Composer c1 = (Composer) composer;
                ((Integer) flags).intValue();
                int i1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                LiveRecordDialogKt.durationDialog(channel, title, onPrimary, onSecondary, content, onDismiss, c1, i1);

                return Unit.INSTANCE;
            }
        }
    }
}
