/*
 * Kinds 0, 1, 2, 3, 4 of ui.catalog.FilterSelectCallback, moved out of it whole: they use names
 * that the build does not hold or cannot reach: CatalogState. Not built: see README.
 */
package ui.catalog;

import app.catalog.GenresTab;
import app.favorites.ui.CatalogState;

/**
 * Action that passes a fixed value, chosen by variant, to callback. The value's type varies
 * between CatalogState, GenresTab and String, so callback must accept Object. Variants 0, 2 and 4
 * all send CatalogState.SERIES.
 */
public final class FilterSelectCallbackOtherKinds implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final kotlin.jvm.functions.Function1 callback;

    public FilterSelectCallbackOtherKinds(kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.variant = i;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(CatalogState.SERIES);
                break;
            case 1:
                this.callback.invoke(CatalogState.TV);
                break;
            case 2:
                this.callback.invoke(CatalogState.SERIES);
                break;
            case 3:
                this.callback.invoke(CatalogState.MOVIES);
                break;
            case 4:
                this.callback.invoke(CatalogState.SERIES);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
