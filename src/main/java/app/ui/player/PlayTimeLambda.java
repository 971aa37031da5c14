/*
 * Callback that receives a chosen recording duration as a Long. It first clears a session state to
 * null and then starts a recording through LiveRecordDialogKt.startRecording. The held context,
 * recording manager, channel, label map and dismiss callback are passed on with the duration.
 * Every tag takes the same steps.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import ab.Function0;
import ab.Function1;
import app.model.Channel2;
import app.recording2.RecordingManager;
import la.Unit;

public final class PlayTimeLambda implements Function1 {
    public final int tag;
    public final Context context;
    public final RecordingManager playerController;
    public final Channel2 settings;
    public final Map labels;
    public final Function0 onDismiss;
    public final MutableState sessionState;

    public PlayTimeLambda(Context context, RecordingManager playerController, Channel2 settings, Map labels, Function0 onDismiss, MutableState sessionState, int i) {
        this.tag = i;
        this.context = context;
        this.playerController = playerController;
        this.settings = settings;
        this.labels = labels;
        this.onDismiss = onDismiss;
        this.sessionState = sessionState;
    }

    @Override
    public final Object invoke(Object durationObj) {
        int i = this.tag;
        // The argument must be a non-null Long, for example 1800000L. Unboxing null or casting
        // another type throws before any state changes.
        long durationMs = (Long) durationObj;
        switch (i) {
            case 0:
                // The state is cleared before the recording starts, so the dialog's session state
                // is already empty while startRecording and any dismiss callback it triggers run.
                this.sessionState.setValue((Object) null);
                LiveRecordDialogKt.startRecording(this.context, this.playerController, this.settings, this.labels, durationMs, this.onDismiss);
                break;
            default:
                this.sessionState.setValue((Object) null);
                LiveRecordDialogKt.startRecording(this.context, this.playerController, this.settings, this.labels, durationMs, this.onDismiss);
                break;
        }
        return Unit.INSTANCE;
    }
}
