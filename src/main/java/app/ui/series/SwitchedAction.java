/*
 * A no-argument action bound to a CategorySeriesViewModel. Kind 0 calls reloadCategories, and any
 * other kind, including 1, calls resetSeriesState; every branch returns Unit.
 */
package app.ui.series;

public final class SwitchedAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final app.catalog.CategorySeriesViewModel target;

    public SwitchedAction(app.catalog.CategorySeriesViewModel categorySeriesViewModel, int i) {
        this.kind = i;
        this.target = categorySeriesViewModel;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.target.reloadCategories();
                return unit;
            case 1:
                this.target.resetSeriesState();
                return unit;
            default:
                this.target.resetSeriesState();
                return unit;
        }
    }
}
