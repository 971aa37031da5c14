/*
 * A no-argument action that passes the captured Series to the captured one-argument callback and
 * returns Unit. The kind field is stored and switched on, but case 0 and the default branch make
 * the same call, so every kind behaves alike.
 */
package app.ui.series;

public final class InvokeWithArgument implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final app.model.Series series;

    public InvokeWithArgument(kotlin.jvm.functions.Function1 valueCallback, app.model.Series series, int i) {
        this.kind = i;
        this.callback = valueCallback;
        this.series = series;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function1 valueCallback = this.callback;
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
