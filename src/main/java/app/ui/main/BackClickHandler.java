/*
 * Click action whose effect is fixed by two flags captured at construction. It shows a dialog,
 * raises a sheet flag, or clears a pending state and hands the selected tab to onDismiss.
 */
package app.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class BackClickHandler implements Function0 {
    public final Function1 onDismiss;
    public final MutableState dialogVisible;
    public final MutableState sheetVisible;
    public final MutableState pendingState;
    public final MainTab selectedItem;
    public final boolean isDialogVisible;
    public final boolean isFromSheet;

    public BackClickHandler(Function1 onDismiss, MutableState dialogVisible, MutableState sheetVisible, MutableState pendingState, MainTab selectedItem, boolean isDialogVisible, boolean isFromSheet) {
        this.isDialogVisible = isDialogVisible;
        this.isFromSheet = isFromSheet;
        this.onDismiss = onDismiss;
        this.selectedItem = selectedItem;
        this.dialogVisible = dialogVisible;
        this.sheetVisible = sheetVisible;
        this.pendingState = pendingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // The dialog flag is checked first, so when both flags are true only dialogVisible
        // changes.
        if (this.isDialogVisible) {
            this.dialogVisible.setValue(Boolean.TRUE);
        } else if (this.isFromSheet) {
            // The sheet state is changed through MainTabsKt.setFlagState rather than a direct
            // setValue.
            MainTabsKt.setFlagState(this.sheetVisible, true);
        } else {
            // pendingState is cleared before onDismiss runs, so the callback already sees it as
            // false.
            this.pendingState.setValue(Boolean.FALSE);
            this.onDismiss.invoke(this.selectedItem);
        }
        // Function0 needs a return value; callers receive only Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
