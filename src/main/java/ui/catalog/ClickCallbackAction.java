/*
 * Zero-argument click handler that forwards a captured Movie, or its id, to a one-argument
 * callback according to variant.
 */
package ui.catalog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Movie;
import kotlin.Unit;

public final class ClickCallbackAction implements Function0 {
    /**
     * Only variants 1, 2 and 3 send payload.getId(); 0, 4, 5 and every other value send the Movie,
     * so the callback must handle that type.
     */
    public final int variant;
    public final Function1 callback;
    public final Movie payload;

    public ClickCallbackAction(Function1 valueCallback, Movie movie, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.payload = movie;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.payload);
                return Unit.INSTANCE;
            case 1:
                // getId on a null payload throws NullPointerException, whereas the whole-object
                // cases pass null to the callback unchanged.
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
