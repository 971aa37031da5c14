/*
 * Forwards a two-index move to a category order view model, choosing moveSeries or moveMovie by
 * kind and always passing the stored name.
 */
package ui.catalog;

import kotlin.jvm.functions.Function2;
import app.catalog.CategoryOrderViewModel;
import kotlin.Unit;

public final class IndexedCallback2 implements Function2 {
    public final int kind;
    public final CategoryOrderViewModel target;
    public final String name;

    public IndexedCallback2(CategoryOrderViewModel categoryOrderViewModel, String str, int i) {
        this.kind = i;
        this.target = categoryOrderViewModel;
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 2 call moveSeries, while 1 and any other value call moveMovie. Both
        // arguments must be Numbers, and the first is passed first.
        switch (this.kind) {
            case 0:
                this.target.moveSeries(((Number) obj).intValue(), ((Number) obj2).intValue(), this.name);
                break;
            case 1:
                this.target.moveMovie(((Number) obj).intValue(), ((Number) obj2).intValue(), this.name);
                break;
            case 2:
                this.target.moveSeries(((Number) obj).intValue(), ((Number) obj2).intValue(), this.name);
                break;
            default:
                this.target.moveMovie(((Number) obj).intValue(), ((Number) obj2).intValue(), this.name);
                break;
        }
        return Unit.INSTANCE;
    }
}
