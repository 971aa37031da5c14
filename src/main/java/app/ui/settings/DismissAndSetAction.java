package app.ui.settings;

import androidx.compose.runtime.MutableState;

import callbacks.AvisoActionHandler;
import core.Unit;
import functions.Action;

public final class DismissAndSetAction implements Action {
    public final int actionIndex;
    public final AvisoActionHandler callback;
    public final MutableState flagState;
    public final MutableState targetState;

    public DismissAndSetAction(AvisoActionHandler onConfirm, MutableState flagState, MutableState targetState, int actionIndex) {
        this.actionIndex = actionIndex;
        this.callback = onConfirm;
        this.flagState = flagState;
        this.targetState = targetState;
    }

    @Override // functions.Action
    public final Object invoke() {
        int actionIndex = this.actionIndex;
        MutableState<Action> targetState = this.targetState;
        AvisoActionHandler onConfirm = this.callback;
        MutableState<Boolean> flagState = this.flagState;
        // Both branches do the same thing: clear the flag, then store the callback in targetState
        // without running it. The callback is cast to Action, so it must implement Action or the
        // cast throws.
        switch (actionIndex) {
            case 0:
                HiddenCategoriesScreenKt.setFlag(flagState, false);
                targetState.setValue((Action) onConfirm);
                break;
            default:
                HiddenCategoriesScreenKt.setFlag(flagState, false);
                targetState.setValue((Action) onConfirm);
                break;
        }
        return Unit.INSTANCE;
    }
}
