package ui.catalog;

import app.model.AvailabilityAlert;

/**
 * Zero-argument action that passes the stored AvailabilityAlert to callback. All variants behave
 * alike.
 */
public final class ClickCallback implements ab.a_2 {
    public final int variant;

    public final ab.l_2 callback;
    public final AvailabilityAlert item;

    public ClickCallback(ab.l_2 valueCallback, AvailabilityAlert availabilityAlert, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.item = availabilityAlert;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.item);
                return la.b0_2.a;
            case 1:
                this.callback.invoke(this.item);
                return la.b0_2.a;
            default:
                this.callback.invoke(this.item);
                return la.b0_2.a;
        }
    }
}
