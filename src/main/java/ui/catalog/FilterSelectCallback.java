package ui.catalog;

import app.catalog.GenresTab;

public final class FilterSelectCallback implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final kotlin.jvm.functions.Function1 callback;

    /**
     * variant is fixed at construction, so a given instance always sends the same value.
     */
    public FilterSelectCallback(kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.variant = i;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke() {
        // Turns a one-argument callback into a no-argument action that passes a genres-tab value
        // chosen by variant.
        switch (this.variant) {
            // Kinds 0, 1, 2, 3, 4 stand in FilterSelectCallbackOtherKinds.java.
            case 5:
                // Variant 5 selects the series tab.
                this.callback.invoke(GenresTab.SERIES);
                break;
            // Variant 6 selects the movies tab.
            case 6:
                this.callback.invoke(GenresTab.MOVIES);
                break;
            default:
                this.callback.invoke("");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
