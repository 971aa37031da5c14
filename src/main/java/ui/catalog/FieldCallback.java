/*
 * Packs a one-argument callback and a watch-progress item into a no-argument action; invoking it
 * hands the item to the callback. The variant field comes from the constructor, but cases 0
 * through 3 and the default all make the identical call, so any int gives the same result.
 */
package ui.catalog;

import app.model.WatchProgress;

public final class FieldCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final kotlin.jvm.functions.Function1 callback;
    public final WatchProgress item;

    public FieldCallback(kotlin.jvm.functions.Function1 valueCallback, WatchProgress watchProgress, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.item = watchProgress;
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
            case 2:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
