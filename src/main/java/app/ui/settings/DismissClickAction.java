/*
 * Click callback that writes false to a shared visibility state and then passes the category held
 * by a CategoryVisibility to an event handler.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.catalog.CategoryVisibility;
import app.model.LiveCategory;
import kotlin.Unit;

public final class DismissClickAction implements Function0<Unit> {
    /**
     * Selects the switch path. Kind 0 and every other value run the same steps.
     */
    public final int kind;
    public final Function1 onEvent;
    public final CategoryVisibility holder;
    public final MutableState visible;

    public DismissClickAction(Function1 onEvent, CategoryVisibility holder, MutableState visible, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.holder = holder;
        this.visible = visible;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                // Visibility is cleared before the handler runs, so the handler already sees the
                // element hidden. The category is read at click time, not at construction.
                this.visible.setValue(Boolean.FALSE);
                LiveCategory category = this.holder.getCategory();
                this.onEvent.invoke(category);
                return Unit.INSTANCE;
            }
            default: {
                this.visible.setValue(Boolean.FALSE);
                LiveCategory category = this.holder.getCategory();
                this.onEvent.invoke(category);
                return Unit.INSTANCE;
            }
        }
    }
}
