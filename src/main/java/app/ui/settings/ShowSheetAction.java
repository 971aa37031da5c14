/*
 * Queues a SelectionAction instead of running it. It first sets the checked state to false. It
 * then stores a new SelectionAction in the pending-action state, where other code can invoke it
 * later; that action gets kind 0 when this one's kind is 0, and kind 1 otherwise.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import app.catalog.LiveTvViewModel;

public final class ShowSheetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final MutableState checkedState;

    public final LiveTvViewModel viewModel;

    public final MutableState pendingActionState;

    public ShowSheetAction(MutableState checkedState, LiveTvViewModel viewModel, MutableState pendingActionState, int kind) {
        this.kind = kind;
        this.checkedState = checkedState;
        this.viewModel = viewModel;
        this.pendingActionState = pendingActionState;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, not only 1, maps to SelectionAction kind 1.
        switch (this.kind) {
            case 0:
                this.checkedState.setValue(Boolean.valueOf(false));
                this.pendingActionState.setValue(new SelectionAction(this.viewModel, 0));
                break;
            default:
                this.checkedState.setValue(Boolean.valueOf(false));
                this.pendingActionState.setValue(new SelectionAction(this.viewModel, 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
