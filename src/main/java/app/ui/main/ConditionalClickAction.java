/*
 * Click handler with two variants chosen by type. When condition is true, type 0 shows the dialog
 * through MainTabsKt.setDialogVisible and any other type writes Boolean.TRUE straight into state;
 * when it is false, both variants run fallback instead. condition is captured at construction, so
 * a click uses the value from when the handler was built, not a fresh one.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;

import ui.catalog.CatalogScreenKt;

public final class ConditionalClickAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final boolean condition;
    public final kotlin.jvm.functions.Function0 fallback;
    public final MutableState state;

    /**
     * Unlike the other handlers here, type comes last in this constructor.
     */
    public ConditionalClickAction(boolean condition, kotlin.jvm.functions.Function0 fallback, MutableState state, int type) {
        this.type = type;
        this.condition = condition;
        this.fallback = fallback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        MutableState state = this.state;
        kotlin.jvm.functions.Function0 fallback = this.fallback;
        boolean condition = this.condition;
        switch (type) {
            case 0:
                // Example: type 0 with condition true sets the dialog visible and leaves fallback
                // unused.
                if (condition) {
                    MainTabsKt.setDialogVisible(state, true);
                } else {
                    fallback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (condition) {
                    int stableFlags = CatalogScreenKt.stableFlags;
                    state.setValue(Boolean.TRUE);
                } else {
                    fallback.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
