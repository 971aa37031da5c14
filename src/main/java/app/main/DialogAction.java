/*
 * Callback shared by two dialogs, and the constructor's int chooses which one. With 0 it reads an
 * AuthAction from the visible state and runs the matching account operation on an AuthViewModel,
 * either directly or as a coroutine in that view model's scope. With any other value it closes a
 * live-playback screen: it clears the visible state, releases the player and pushes a route onto a
 * back-stack list. The viewModel and payload fields are cast to different types in each branch, so
 * the constructor arguments must match the int.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.catalog.AuthViewModel;
import app.catalog.ResponseCheck;

import app.ui.common.StatusHandler;

import app.ui.main.TabStateHandler;

import app.ui.nav.IndexedRoute;

import app.ui.player.LivePlayback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DialogAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final Object payload;
    public final androidx.lifecycle.ViewModel viewModel;
    public final MutableState visible;

    public /* synthetic */ DialogAction(androidx.lifecycle.ViewModel viewModel, MutableState mutableState, Object obj, int i) {
        this.$r8$classId = i;
        this.viewModel = viewModel;
        this.visible = mutableState;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CoroutineScope viewModelScope;
        switch (this.$r8$classId) {
            case 0:
                AuthViewModel authViewModel = (AuthViewModel) this.viewModel;
                MutableState mutableState = (MutableState) this.payload;
                MutableState mutableState2 = this.visible;
                // The AuthAction ordinal picks the operation: 0 signs out at once, while 1 and 2
                // launch work on viewModelScope, so invoke returns before that work finishes. An
                // ordinal outside 0 to 2 throws NoWhenBranchMatchedException.
                switch (((AuthAction) mutableState2.getValue()).ordinal()) {
                    case 0:
                        authViewModel.signOut();
                        break;
                    case 1:
                        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(authViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.lifecycle.l0_2(authViewModel, new StatusHandler(13), null, 11));
                        break;
                    case 2:
                        // The payload state and the action state are both captured in the handler
                        // given to ResponseCheck, so that coroutine can still reach them after
                        // invoke has returned.
                        TabStateHandler tabStateHandler = new TabStateHandler(9, mutableState, mutableState2);
                        viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(authViewModel);
                        BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResponseCheck(authViewModel, tabStateHandler, null));
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                LivePlayback livePlayback = (LivePlayback) this.viewModel;
                SnapshotStateList snapshotStateList = (SnapshotStateList) this.payload;
                // visible is nulled before release. IndexedRoute(1) is then added through
                // addIfNotLast.
                this.visible.setValue(null);
                livePlayback.release();
                NavKeysKt.addIfNotLast(snapshotStateList, new IndexedRoute(1));
                return Unit.INSTANCE;
        }
    }
}
