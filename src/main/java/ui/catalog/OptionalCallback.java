/*
 * Runs one of two actions on invoke, chosen by a boolean fixed at construction, and returns Unit.
 */
package ui.catalog;

import functions.Action;
import lang.Unit;

public final class OptionalCallback implements Action {
    public final int kind;
    public final boolean enabled;
    /**
     * Runs when enabled is true; it is invoked without a null check, so it must be non-null in
     * that case.
     */
    public final Action ifTrue;
    /**
     * Runs when enabled is false; it may be null, and then invoke does nothing.
     */
    public final Action ifFalse;

    public OptionalCallback(boolean z, Action action, Action action2, int i) {
        this.kind = i;
        this.enabled = z;
        this.ifTrue = action;
        this.ifFalse = action2;
    }

    @Override
    public final Object invoke() {
        // Both kind branches run the same logic, so kind does not change the result.
        switch (kind) {
            case 0:
                if (this.enabled) {
                    this.ifTrue.invoke();
                } else {
                    Action action = this.ifFalse;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return Unit.INSTANCE;
            default:
                if (this.enabled) {
                    this.ifTrue.invoke();
                } else {
                    Action action2 = this.ifFalse;
                    if (action2 != null) {
                        action2.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
