package ui.catalog;

import app.model.WatchProgress;

/**
 * Zero-argument action that hands the stored WatchProgress to callback. Every variant does the
 * same thing, so the behaviour never depends on the variant number.
 */
public final class FieldCallback implements ab.a_2 {
    public final int variant;

    public final ab.l_2 callback;
    public final WatchProgress item;

    public FieldCallback(ab.l_2 valueCallback, WatchProgress watchProgress, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.item = watchProgress;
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
            case 2:
                this.callback.invoke(this.item);
                return la.b0_2.a;
            case 3:
                this.callback.invoke(this.item);
                return la.b0_2.a;
            default:
                this.callback.invoke(this.item);
                return la.b0_2.a;
        }
    }
}
