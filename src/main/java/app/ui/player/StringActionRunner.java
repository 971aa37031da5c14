/*
 * Zero-argument callback that cancels one recording by its id on the RecordingManager; the manager
 * and id are fixed at construction. Every switching_field value makes the same cancel call.
 */
package app.ui.player;

import app.recording2.RecordingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringActionRunner implements Function0 {
    public final String $recordingId;
    public final RecordingManager $viewModel;
    public final int switching_field;

    public StringActionRunner(RecordingManager recordingManager, String str, int i) {
        this.switching_field = i;
        this.$viewModel = recordingManager;
        this.$recordingId = str;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        RecordingManager recordingManager = this.$viewModel;
        String str = this.$recordingId;
        switch (i) {
            case 0:
                // cancel runs once per invocation, so firing the callback twice issues two cancels
                // for the same id.
                recordingManager.cancel(str);
                break;
            default:
                recordingManager.cancel(str);
                break;
        }
        return Unit.INSTANCE;
    }
}
