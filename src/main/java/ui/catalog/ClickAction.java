package ui.catalog;

import ab.a_2;
import ab.l_2;
import app.model.Series;
import la.b0_2;

/**
 * Click action bound to one Series. variant decides whether the callback gets the Series or its
 * id.
 */
public final class ClickAction implements a_2 {
    public final int variant;
    public final l_2 callback;
    public final Series payload;

    public ClickAction(l_2 valueCallback, Series series, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.payload = series;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.payload);
                return b0_2.a;
            case 1:
                // Variants 1 to 3 send payload.id, a String; every other value sends the Series
                // object itself.
                String str = this.payload.id;
                this.callback.invoke(str);
                return b0_2.a;
            case 2:
                String str2 = this.payload.id;
                this.callback.invoke(str2);
                return b0_2.a;
            case 3:
                String str3 = this.payload.id;
                this.callback.invoke(str3);
                return b0_2.a;
            case 4:
                this.callback.invoke(this.payload);
                return b0_2.a;
            case 5:
                this.callback.invoke(this.payload);
                return b0_2.a;
            default:
                this.callback.invoke(this.payload);
                return b0_2.a;
        }
    }
}
