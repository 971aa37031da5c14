/*
 * Handles a click by combining one callback with one MutableState, using the branch number to
 * choose the order of the state write and the callback call, or whether the callback runs at all.
 * Branches 0, 1, 5, 8 and 9 set the state to false and then call back, and branches 4 and 7 set it
 * to true and then call back. Branch 2 calls back and then sets true, and branch 6 calls back and
 * then sets false. The remaining cases check a condition before calling back.
 */
package app.account.ui;

import androidx.compose.runtime.MutableState;

import app.favorites.ui.SyncFavoritesDialogKt;

public final class StateResetAction implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final kotlin.jvm.functions.Function0 $callback;
    public final MutableState $visibleState$delegate;

    /**
     * i becomes the branch; any value outside 0 to 10 takes the default case.
     */
    public StateResetAction(kotlin.jvm.functions.Function0 action, MutableState mutableState, int i) {
        this.branch = i;
        this.$callback = action;
        this.$visibleState$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                MutableState mutableState = this.$visibleState$delegate;
                // The state is written before the callback, so the callback already sees false.
                mutableState.setValue(Boolean.FALSE);
                this.$callback.invoke();
                return unit;
            case 1:
                MutableState mutableState2 = this.$visibleState$delegate;
                mutableState2.setValue(Boolean.FALSE);
                this.$callback.invoke();
                return unit;
            case 2:
                MutableState mutableState3 = this.$visibleState$delegate;
                // The callback runs first and only then is the state set to true; if the callback
                // throws, the state is left unchanged.
                this.$callback.invoke();
                mutableState3.setValue(Boolean.TRUE);
                return unit;
            case 3:
                kotlin.jvm.functions.Function0 action = this.$callback;
                MutableState mutableState4 = this.$visibleState$delegate;
                // The callback runs only when isChecked reports false for the state, and the state
                // itself is not written.
                if (!SyncFavoritesDialogKt.isChecked(mutableState4)) {
                    action.invoke();
                }
                return unit;
            case 4:
                MutableState mutableState5 = this.$visibleState$delegate;
                mutableState5.setValue(Boolean.TRUE);
                this.$callback.invoke();
                return unit;
            case 5:
                MutableState mutableState6 = this.$visibleState$delegate;
                mutableState6.setValue(Boolean.FALSE);
                this.$callback.invoke();
                return unit;
            case 6:
                MutableState mutableState7 = this.$visibleState$delegate;
                this.$callback.invoke();
                // The callback runs before the state is set to false, so it still sees the earlier
                // value.
                mutableState7.setValue(Boolean.FALSE);
                return unit;
            case 7:
                MutableState mutableState8 = this.$visibleState$delegate;
                mutableState8.setValue(Boolean.TRUE);
                this.$callback.invoke();
                return unit;
            case 8:
                MutableState mutableState9 = this.$visibleState$delegate;
                mutableState9.setValue(Boolean.FALSE);
                this.$callback.invoke();
                return unit;
            case 9:
                MutableState mutableState10 = this.$visibleState$delegate;
                mutableState10.setValue(Boolean.FALSE);
                this.$callback.invoke();
                return unit;
            case 10:
                kotlin.jvm.functions.Function0 action2 = this.$callback;
                MutableState mutableState11 = this.$visibleState$delegate;
                // The state must hold a non-null Boolean; while it is true the click does nothing.
                if (!((Boolean) mutableState11.getValue()).booleanValue()) {
                    action2.invoke();
                }
                return unit;
            default:
                MutableState mutableState12 = this.$visibleState$delegate;
                // A first click on a non-null state only clears it to null; a second click, now on
                // null, runs the callback.
                if (mutableState12.getValue() != null) {
                    mutableState12.setValue(null);
                } else {
                    this.$callback.invoke();
                }
                return unit;
        }
    }
}
