/*
 * Callback that writes one fixed value into a single MutableState, with the value chosen by the
 * constructor's int. Values 1 to 8 set the state to null and 13 sets it to MainTab.TV. The rest go
 * through MediaListHelpers: 0 and 11 call setFlag with true, 9 and 10 call setBusy with false, 12
 * calls setOpen with false, and 14, 15 and any other value call setActive with true.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import app.ui.main.MainTab;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StateResetAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final MutableState state;

    /**
     * The int decides what the state must accept; for example, value 13 needs a state that can
     * hold a MainTab, while 1 to 8 need one that can hold null.
     */
    public /* synthetic */ StateResetAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                MediaListHelpers.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 1:
                // Writing null empties the state, so code that reads these states must treat null
                // as the empty case.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                MediaListHelpers.setBusy(this.state, false);
                return Unit.INSTANCE;
            case 10:
                MediaListHelpers.setBusy(this.state, false);
                return Unit.INSTANCE;
            case 11:
                MediaListHelpers.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 12:
                MediaListHelpers.setOpen(this.state, false);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(MainTab.TV);
                return Unit.INSTANCE;
            case 14:
                MediaListHelpers.setActive(this.state, true);
                return Unit.INSTANCE;
            case 15:
                MediaListHelpers.setActive(this.state, true);
                return Unit.INSTANCE;
            default:
                MediaListHelpers.setActive(this.state, true);
                return Unit.INSTANCE;
        }
    }
}
