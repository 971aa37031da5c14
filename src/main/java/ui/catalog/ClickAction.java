/*
 * Zero-argument click handler that passes a captured Series to a one-argument callback, either
 * whole or as its id, depending on variant.
 */
package ui.catalog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Series;
import kotlin.Unit;

public final class ClickAction implements Function0 {
    /**
     * Variants 1, 2 and 3 pass payload.getId(); 0, 4, 5 and any other value pass the Series
     * itself, so the callback must accept the matching type.
     */
    public final int variant;
    public final Function1 callback;
    public final Series payload;

    public ClickAction(Function1 valueCallback, Series series, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.payload = series;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.payload);
                return Unit.INSTANCE;
            case 1:
                // A null payload throws NullPointerException here, while the whole-object branches
                // hand null straight to the callback.
                String str = this.payload.getId();
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 2:
                String str2 = this.payload.getId();
                this.callback.invoke(str2);
                return Unit.INSTANCE;
            case 3:
                String str3 = this.payload.getId();
                this.callback.invoke(str3);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.payload);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.payload);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.payload);
                return Unit.INSTANCE;
        }
    }
}
