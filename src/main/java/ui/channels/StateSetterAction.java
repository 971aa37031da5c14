/*
 * Writes a fixed Boolean into one MutableState when invoked: kinds 0, 1 and 2 store true, and any
 * other kind, such as 3 or -1, stores false.
 */
package ui.channels;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StateSetterAction implements Function0<Unit> {
    // Which call site created this action; the last variant clears the flag.
    public final int kind;
    public final MutableState<Boolean> $sheetOpen$delegate;

    /**
     * The state comes first and the kind second, so new StateSetterAction(state, 1) stores true
     * and new StateSetterAction(state, 7) stores false.
     */
    public StateSetterAction(MutableState mutableState, int i) {
        this.kind = i;
        this.$sheetOpen$delegate = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.$sheetOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            case 1:
                this.$sheetOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.$sheetOpen$delegate.setValue(true);
                return Unit.INSTANCE;
            default:
                this.$sheetOpen$delegate.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
