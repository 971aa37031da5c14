/*
 * Wraps a one-argument callback and a string into a no-argument action that, when invoked, passes
 * the string to the callback and returns Unit.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Passes the string to the callback
public final class StringClickAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final String value;

    /**
     * The constructor takes classId, then the value, then the callback, an order unlike the other
     * actions in this package. Swapping value and callback does not compile because their types
     * differ.
     */
    public StringClickAction(final int classId, final String value, final Function1 callback) {
        this.classId = classId;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every classId, listed or not, gives the same call.
        switch (classId) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
