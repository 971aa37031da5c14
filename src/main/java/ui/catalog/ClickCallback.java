/*
 * Wraps a one-argument callback and an availability alert into a no-argument action that passes
 * the alert to the callback when run. variant is stored, but every branch (0, 1 and any other
 * value) makes the same call and returns Unit.
 */
package ui.catalog;

import app.model.AvailabilityAlert;

public final class ClickCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final kotlin.jvm.functions.Function1 callback;
    public final AvailabilityAlert item;

    public ClickCallback(kotlin.jvm.functions.Function1 valueCallback, AvailabilityAlert availabilityAlert, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.item = availabilityAlert;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
