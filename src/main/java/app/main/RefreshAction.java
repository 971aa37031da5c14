/*
 * Callback that passes its LivePlayback and MutableState to MediaListHelpers.clearPending. Every
 * value of the constructor's int takes this same path, so the int makes no difference.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import app.ui.player.LivePlayback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RefreshAction implements Function0 {
    public final MutableState state;
    public final LivePlayback repository;
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ RefreshAction(LivePlayback livePlayback, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.repository = livePlayback;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Nothing else happens here, so what gets cleared depends entirely on
                // clearPending. LogoutAction and PlaybackRecorder start with the same call.
                MediaListHelpers.clearPending(this.repository, this.state);
                return Unit.INSTANCE;
            case 1:
                MediaListHelpers.clearPending(this.repository, this.state);
                return Unit.INSTANCE;
            default:
                MediaListHelpers.clearPending(this.repository, this.state);
                return Unit.INSTANCE;
        }
    }
}
