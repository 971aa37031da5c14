/*
 * Callback that prepares the account confirmation dialog for one of three actions. Each branch
 * clears the snapshot list, clears pending playback state through clearPending, stores the chosen
 * AuthAction and then makes the dialog visible. The constructor's int picks LOGOUT for 0,
 * LOGOUT_ALL for 1 and DELETE for any other value.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.ui.player.LivePlayback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LogoutAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final MutableState action;
    public final MutableState flag;
    public final SnapshotStateList list;
    public final LivePlayback repository;
    public final MutableState visible;

    public /* synthetic */ LogoutAction(SnapshotStateList snapshotStateList, LivePlayback livePlayback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$r8$classId = i;
        this.list = snapshotStateList;
        this.repository = livePlayback;
        this.flag = mutableState;
        this.action = mutableState2;
        this.visible = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.list.clear();
                MediaListHelpers.clearPending(this.repository, this.flag);
                // The action is stored before visible becomes true, so anything that reacts to the
                // visible flag already finds the right AuthAction, the same type that
                // DialogAction's first branch switches on.
                this.action.setValue(AuthAction.LOGOUT);
                this.visible.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            case 1:
                this.list.clear();
                MediaListHelpers.clearPending(this.repository, this.flag);
                this.action.setValue(AuthAction.LOGOUT_ALL);
                this.visible.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                this.list.clear();
                MediaListHelpers.clearPending(this.repository, this.flag);
                this.action.setValue(AuthAction.DELETE);
                this.visible.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
        }
    }
}
