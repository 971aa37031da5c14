package app.ui.settings;

import androidx.compose.runtime.MutableState;

import callbacks.AvisoActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndSetAction implements Function0 {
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
        MutableState<Function0> targetState = this.targetState;
        AvisoActionHandler onConfirm = this.callback;
        MutableState<Boolean> flagState = this.flagState;
        // Both branches do the same thing: clear the flag, then store the callback in targetState
        // without running it. The callback is cast to Function0, so it must implement Function0 or the
        // cast throws.
        switch (actionIndex) {
            case 0:
                HiddenCategoriesScreenKt.setFlag(flagState, false);
                targetState.setValue((Function0) onConfirm);
                break;
            default:
                HiddenCategoriesScreenKt.setFlag(flagState, false);
                targetState.setValue((Function0) onConfirm);
                break;
        }
        return Unit.INSTANCE;
    }
}
