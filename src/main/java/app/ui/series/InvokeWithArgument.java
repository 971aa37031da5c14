package app.ui.series;

/**
 * Defers a call of callback with the captured series. Every kind value passes the same series, so
 * kind does not change the outcome.
 */
public final class InvokeWithArgument implements ab.a_2 {
    public final int kind;
    public final ab.l_2 callback;
    public final app.model.Series series;

    public InvokeWithArgument(ab.l_2 valueCallback, app.model.Series series, int i) {
        this.kind = i;
        this.callback = valueCallback;
        this.series = series;
    }

    @Override
    public final Object invoke() {
        Object unit = la.b0_2.a;
        ab.l_2 valueCallback = this.callback;
        switch (this.kind) {
            case 0:
                app.model.Series series = this.series;
                valueCallback.invoke(series);
                return unit;
            default:
                app.model.Series series2 = this.series;
                valueCallback.invoke(series2);
                return unit;
        }
    }
}
