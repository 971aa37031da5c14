/*
 * Click handler for a series item. When the stored flag is false, a click first closes an open
 * expanded state, and only a later click passes the item to onSelect. When the flag is true the
 * click does nothing.
 */
package app.favorites.ui;

import androidx.compose.runtime.MutableState;

import app.model.Series;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleSelectionAction implements Function0 {
    public final int variant;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Series item;
    public final MutableState expandedState;

    public ToggleSelectionAction(boolean selectionMode, Function1 onSelect, Series item, MutableState expandedState, int variant) {
        this.variant = variant;
        this.enabled = selectionMode;
        this.onSelect = onSelect;
        this.item = item;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        if (!this.enabled) {
            MutableState mutableState = this.expandedState;
            // Closing the expanded state takes priority, so a single click never both collapses
            // and selects.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.FALSE);
            } else {
                this.onSelect.invoke(this.item);
            }
        }
        return Unit.INSTANCE;
    }
}
