package ui.catalog;

import ab.a_2;
import ab.l_2;
import app.model.Movie;
import la.b0_2;

/**
 * Click action bound to one Movie. variant decides whether the callback receives the Movie or its
 * id.
 */
public final class ClickCallbackAction implements a_2 {
    public final int variant;
    public final l_2 callback;
    public final Movie payload;

    public ClickCallbackAction(l_2 valueCallback, Movie movie, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.payload = movie;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.payload);
                return b0_2.a;
            case 1:
                // Variants 1 to 3 pass payload.id, so their callback must accept a String. All
                // other values pass the Movie itself.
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
