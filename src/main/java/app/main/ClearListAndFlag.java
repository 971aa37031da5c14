/*
 * Callback that empties a snapshot list and then sets a boolean state to true. Every value of the
 * constructor's int runs the same two steps, so the int does not change what happens.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ClearListAndFlag implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final MutableState flag;
    public final SnapshotStateList list;

    public /* synthetic */ ClearListAndFlag(SnapshotStateList snapshotStateList, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.list = snapshotStateList;
        this.flag = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The list is cleared before the flag turns true, so code that reads both after seeing the
        // flag change finds the list already empty.
        switch (this.$r8$classId) {
            case 0:
                this.list.clear();
                this.flag.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 1:
                this.list.clear();
                this.flag.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 2:
                this.list.clear();
                this.flag.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                this.list.clear();
                this.flag.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
        }
    }
}
