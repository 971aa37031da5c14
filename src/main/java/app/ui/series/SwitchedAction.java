package app.ui.series;

/**
 * Zero-argument action on a CategorySeriesViewModel. Kind 0 reloads categories, and any other kind
 * resets the series state.
 */
public final class SwitchedAction implements ab.a_2 {
    public final int kind;
    public final app.catalog.CategorySeriesViewModel target;

    public SwitchedAction(app.catalog.CategorySeriesViewModel categorySeriesViewModel, int i) {
        this.kind = i;
        this.target = categorySeriesViewModel;
    }

    @Override
    public final Object invoke() {
        Object unit = la.b0_2.a;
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
