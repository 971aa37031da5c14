/*
 * Wraps one download-manager command as a no-argument callback that also sets a boolean Compose
 * state to false. The int passed to the constructor picks the command: 0 resumes all downloads, 1
 * pauses all, and any other value resumes all.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import app.download.OfflineDownloadManager;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CancelAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final OfflineDownloadManager controller;
    public final MutableState state;

    public /* synthetic */ CancelAction(OfflineDownloadManager offlineDownloadManager, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.controller = offlineDownloadManager;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is reset only after the manager call returns, so if resumeAll or pauseAll
        // throws, the state keeps its old value and the callback returns nothing.
        switch (this.$r8$classId) {
            case 0:
                this.controller.resumeAll();
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 1:
                this.controller.pauseAll();
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            default:
                this.controller.resumeAll();
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
        }
    }
}
