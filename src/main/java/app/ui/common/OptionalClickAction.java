/*
 * Click callback that either runs an optional action or reports its stored index through a
 * callback, depending on a flag fixed at construction.
 */
package app.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionalClickAction implements Function0 {
    public final boolean invokeAction;
    public final Function0 action;
    public final Function1 callback;
    public final int index;

    public OptionalClickAction(boolean z, Function0 action, Function1 valueCallback, int i) {
        this.invokeAction = z;
        this.action = action;
        this.callback = valueCallback;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With the flag set, a null action makes the click do nothing; with it clear, callback
        // must be non-null and receives the index boxed, e.g. index 2 arrives as Integer 2.
        if (this.invokeAction) {
            Function0 action = this.action;
            if (action != null) {
                action.invoke();
            }
        } else {
            this.callback.invoke(Integer.valueOf(this.index));
        }
        return Unit.INSTANCE;
    }
}
